package unnamed;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for an outside Vimeo extractor that is not served here. It gets the player config of the
 * video whose id ends the page address, from the player host (the system property "vimeo.player",
 * else Vimeo's), and gives its progressive streams as quality to url. Private videos are not
 * handled: the password is not used.
 */
public class VimeoClient {
    public static VimeoClient instance;

    public interface Callback {
        void onSuccess(Map<String, String> streams);

        void onFailure(Throwable error);
    }

    public void fetchVideo(String url, String password, final Callback callback) {
        Matcher id = Pattern.compile("vimeo\\.com/(?:.*/)?(\\d+)").matcher(url);
        if (!id.find()) {
            callback.onFailure(new IllegalArgumentException("No video id in " + url));
            return;
        }
        String config = System.getProperty("vimeo.player", "https://player.vimeo.com") + "/video/" + id.group(1) + "/config";
        new AsyncHttpClient().get(config, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Map<String, String> streams = new LinkedHashMap<>();
                try {
                    JSONArray progressive = new JSONObject(response).getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
                    for (int i = 0; i < progressive.length(); i++) {
                        JSONObject stream = progressive.getJSONObject(i);
                        streams.put(stream.getString("quality"), stream.getString("url"));
                    }
                } catch (JSONException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(streams);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String response, Throwable error) {
                callback.onFailure(error);
            }
        });
    }
}
