/*
 * Wraps a blocking loopj request. fetch builds the URL and runs it through a SyncHttpClient, and
 * the handler decodes the raw bytes with its charset before passing the status and body to a
 * Callback. Because the client is synchronous, fetch returns only after one of the callback
 * methods has run.
 */
package unnamed;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Requests a path of the app server and answers on the calling thread.
 */
public class ExitAppsClient {

    /**
     * Receives the status code and the decoded body; success and failure both carry whatever body
     * the server sent.
     */
    public interface Callback {
        void onSuccess(int statusCode, String response);

        void onFailure(int statusCode, String response);
    }

    /**
     * The app server's address: the system property "appserver.url", else the maker's server.
     */
    public static String serverUrl() {
        // The property is read on every call, so setting it sends later requests elsewhere, as the
        // tests do to reach a local server.
        return System.getProperty("appserver.url", "http://apps.example/appserver/");
    }

    /**
     * Requests baseUrl + path, or serverUrl() + path when baseUrl is empty, as a POST when post is
     * true and else as a GET.
     */
    public static void fetch(String baseUrl, String path, boolean post, final Callback callback) {
        // path is appended as given, so the base must end with a separator. A null baseUrl throws
        // a NullPointerException here.
        String url = (baseUrl.isEmpty() ? serverUrl() : baseUrl) + path;
        // Answered on the calling thread, which need not have a looper.
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler(true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                callback.onSuccess(statusCode, TextHttpResponseHandler.getResponseString(response, getCharset()));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] response, Throwable error) {
                callback.onFailure(statusCode, TextHttpResponseHandler.getResponseString(response, getCharset()));
            }
        };
        // A new client is made on every call, so no state carries over between requests.
        SyncHttpClient client = new SyncHttpClient();
        if (post) {
            client.post(url, handler);
        } else {
            client.get(url, handler);
        }
    }
}
