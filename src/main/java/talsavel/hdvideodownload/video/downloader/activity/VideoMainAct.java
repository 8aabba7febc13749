/*
 * Runs an in-app browser that finds video links on the pages it shows and offers to save or play
 * them. Every load goes through checkAndLoadUrl, whose UrlCheckTask probes the address over HTTP
 * and then HTTPS before loading either the answering address or a fallback into the WebView. The
 * WebViewClient keeps currentUrl and pageTitle in step with navigation and empties the shared
 * videoItems list at each page start. The list is then filled by a ResourceSnifferThread per
 * loaded resource on most hosts, by QualitiesCallback for Dailymotion pages and by VimeoClient for
 * Vimeo pages. The floating download button reads videoItems and passes one chosen item to
 * showDownloadDialog, which either enqueues it with DownloadManager or opens it in a player.
 */
package talsavel.hdvideodownload.video.downloader.activity;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import talsavel.hdvideodownload.video.downloader.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.params.HttpParams;
import cz.msebera.android.httpclient.util.Args;

import unnamed.ResourceSnifferThread;
import unnamed.RegexUtils;
import unnamed.StringUtils;
import unnamed.VideoItem;
import unnamed.VideoItemClickListener;
import unnamed.VideoUtils;
import unnamed.VideoWebChromeClient;
import unnamed.VimeoCallback;
import unnamed.VimeoClient;

public class VideoMainAct extends AppCompatActivity {
    /**
     * Address of the page being shown, written by the WebView callbacks, by onActivityResult and
     * by onCreate; the host tests in onLoadResource and the save in onPause read it.
     */
    public String currentUrl = "";
    public FloatingActionButton downloadButton;
    public FrameLayout frameLayout;
    public String logTag = "VideoMainAct";
    /**
     * Page title used as the prefix of every label in the pick and download dialogs, as "title -
     * quality".
     */
    public String pageTitle = "";
    public ProgressBar progressBar;
    /**
     * Candidate videos for the current page: emptied when a page starts and when a new Dailymotion
     * or Vimeo address appears, appended to by the sniffer thread and the callbacks, and read by
     * the download button.
     */
    public ArrayList<VideoItem> videoItems = new ArrayList<>();
    public WebView webView;
    /**
     * Last Vimeo and Dailymotion addresses already handled, so repeated history updates for the
     * same address neither start another fetch nor wipe the list.
     */
    public String lastVimeoUrl = "";
    public String lastDailymotionUrl = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a bookmark address and 2 a history address; both replace
        // currentUrl and go through the same reachability check before loading.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String bookmarkUrl = data.getStringExtra("resultUrlBookmarks");
            if (bookmarkUrl != null) {
                this.currentUrl = bookmarkUrl;
                checkAndLoadUrl(bookmarkUrl);
            }
        }
        if (requestCode == 2 && resultCode == RESULT_OK) {
            String historyUrl = data.getStringExtra("resultUrlHistory");
            if (historyUrl != null) {
                this.currentUrl = historyUrl;
                checkAndLoadUrl(historyUrl);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history and only leaves the activity when there is
        // nothing left to go back to.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        this.downloadButton = (FloatingActionButton) findViewById(R.id.download);
        // The button reads videoItems at click time, so it offers whatever the sniffers have found
        // for the page so far.
        this.downloadButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoMainAct.this.onClickDownloadView(VideoMainAct.this.videoItems);
            }
        });
        this.webView = (WebView) findViewById(R.id.wv_home);
        this.frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        WebSettings webSettings = this.webView.getSettings();
        // JavaScript is needed by the video sites, while every form of file access from pages is
        // switched off.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Set through reflection since some of these settings are missing on some API levels
        try {

            // Any failing call jumps to the empty catch, so the settings after it in this block
            // are not applied; the order of the calls decides which ones survive a missing method.
            WebSettings.class.getMethod("setDomStorageEnabled", new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
            WebSettings.class.getMethod("setDatabaseEnabled", new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
            WebSettings.class.getMethod("setDatabasePath", new Class[]{String.class}).invoke(webSettings, new Object[]{"/data/data/" + getPackageName() + "/databases/"});
            // 8388608 bytes is 8 × 1024 × 1024, an 8 MiB cache limit.
            WebSettings.class.getMethod("setAppCacheMaxSize", new Class[]{Long.TYPE}).invoke(webSettings, new Object[]{Integer.valueOf(8388608)});
            WebSettings.class.getMethod("setAppCachePath", new Class[]{String.class}).invoke(webSettings, new Object[]{"/data/data/" + getPackageName() + "/cache/"});
            WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(true)});
        } catch (Throwable th) {
        }

        this.webView.setWebChromeClient(new VideoWebChromeClient(this));
        this.webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The frame is shown on link navigation, and returning the default result lets the
                // WebView load the link itself.
                VideoMainAct.this.frameLayout.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                String title = view.getTitle();
                // Clearing at page start drops the previous page's finds before the new page's
                // resources are sniffed.
                VideoMainAct.this.videoItems.clear();
                VideoMainAct.this.pageTitle = title;
                VideoMainAct.this.currentUrl = url;
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                VideoMainAct.this.pageTitle = view.getTitle();
                VideoMainAct.this.currentUrl = url;
            }

            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Hosts with their own handling are skipped; any other resource the page loads
                // starts its own ResourceSnifferThread, which receives this activity together with
                // the resource address.
                if (!(VideoMainAct.this.currentUrl.contains("youtube.com") || VideoMainAct.this.currentUrl.equals("soundcloud.com") || VideoMainAct.this.currentUrl.contains("dailymotion.com") || VideoMainAct.this.currentUrl.contains("vimeo.com"))) {
                    new ResourceSnifferThread(VideoMainAct.this, url).start();
                }
            }

            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                VideoMainAct.this.pageTitle = view.getTitle();
                VideoMainAct.this.currentUrl = url;
            }

            // Runs each time the WebView records a history entry, and is where Dailymotion and
            // Vimeo addresses are picked up.
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                VideoMainAct.this.pageTitle = view.getTitle();
                VideoMainAct.this.currentUrl = url;
                if (url.contains("dailymotion.com") && !VideoMainAct.this.lastDailymotionUrl.equals(url)) {
                    VideoMainAct.this.lastDailymotionUrl = url;
                    VideoMainAct.this.videoItems.clear();
                    // Spaces are removed and the first http or https address is extracted; when
                    // none matches the user gets a toast instead of a request.
                    String trimmedUrl = url.replaceAll(" ", "");
                    if (RegexUtils.match(trimmedUrl, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)").isEmpty()) {
                        Toast.makeText(VideoMainAct.this, "Please Check Url. If Correct ! ", Toast.LENGTH_SHORT).show();
                    } else {
                        String pageUrl = RegexUtils.match(trimmedUrl, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
                        AsyncHttpClient client = new AsyncHttpClient();
                        HttpParams params = client.getHttpClient().getParams();
                        Args.notNull(params, "HTTP parameters");
                        // The user agent is set on this client before the request, and
                        // QualitiesCallback later adds the parsed qualities to videoItems.
                        params.setParameter("http.useragent", "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
                        client.get(pageUrl, new QualitiesCallback(VideoMainAct.this, VideoMainAct.this));
                    }
                }
                if (url.contains("vimeo.com") && !VideoMainAct.this.lastVimeoUrl.equals(url)) {
                    VideoMainAct.this.lastVimeoUrl = url;
                    VideoMainAct.this.videoItems.clear();
                    // One VimeoClient instance is created on first use and then shared;
                    // VimeoCallback gets this activity to report results to.
                    if (VimeoClient.instance == null) {
                        VimeoClient.instance = new VimeoClient();
                    }
                    VimeoClient.instance.fetchVideo(url, null, new VimeoCallback(VideoMainAct.this));
                }
            }
        });
        // The address passed in the launching intent as webAddress is checked and loaded first.
        this.webView.stopLoading();
        this.currentUrl = getIntent().getStringExtra("webAddress");
        checkAndLoadUrl(this.currentUrl);

        // With a network, the start-up setting can queue a second load: 1 loads the saved home
        // page, which defaults to about:blank, 2 restores the last page saved by onPause, and any
        // other value keeps the intent address.
        if (((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() != null) {
            SharedPreferences prefs = getSharedPreferences("video_downloader_settings", MODE_PRIVATE);
            String homeURL = prefs.getString("settings_home_page_url", "about:blank");
            int startUPPage = prefs.getInt("settings_start_up_page", 0);
            if (startUPPage == 1) {
                checkAndLoadUrl(homeURL);
            }
            if (startUPPage == 2) {
                // This reads the separate preferences file that onPause writes, not the settings
                // file read above.
                checkAndLoadUrl(getSharedPreferences("video_downloader_main", MODE_PRIVATE).getString("settings_last_page_url", ""));
            }
        } else {
            Toast.makeText(this, "Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Downloads opens the saved-videos list.
        if (item.getItemId() == R.id.downloads) {
            startActivity(new Intent(this, DownloadVideo.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigateUp() {
        // Up navigation reuses the back behaviour and then still runs the default handling.
        onBackPressed();
        return super.onNavigateUp();
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear empties the whole file, so afterwards it holds only the last page address.
        SharedPreferences shared = getSharedPreferences("video_downloader_main", MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.clear();
        editor.putString("settings_last_page_url", this.currentUrl);
        editor.apply();
        // A YouTube page is replaced by the mobile home page whenever the activity pauses.
        if (this.currentUrl.contains("youtube.com")) {
            this.webView.loadUrl("https://m.youtube.com");
        }
    }

    /**
     * With no items a notice is shown, with exactly one the download dialog opens directly, and
     * with more a list is shown whose rows follow the order of items.
     */
    private void onClickDownloadView(ArrayList<VideoItem> items) {
        if (items.size() <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String string = getResources().getString(R.string.notice);
            builder.setTitle(string);
            string = getResources().getString(R.string.tv_notice);
            builder.setMessage(string);
            string = getResources().getString(R.string.ok);
            DialogInterface.OnClickListener dialogInterfaceOnClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            builder.setPositiveButton(string, dialogInterfaceOnClickListener);
            builder.create().show();
        } else if (items.size() == 1) {
            VideoItem item = items.get(0);
            showDownloadDialog(item);
        } else {
            ListView listView;
            ArrayList<String> arrayList = new ArrayList();
            for (int i = 0; i < items.size(); i++) {
                // Row i is built from items.get(i), so a row position maps straight to the same
                // index in items; for example three qualities give three rows, and tapping row 2
                // refers to items.get(2).
                arrayList.add(this.pageTitle + " - " + items.get(i).quality);
            }
            listView = new ListView(this);
            listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayList));
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            String choose = getResources().getString(R.string.pick_video);
            String cancel = getResources().getString(R.string.cancel);
            alert.setTitle(choose);
            alert.setView(listView);
            DialogInterface.OnClickListener dialogInterfaceOnClickListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            alert.setNegativeButton(cancel, dialogInterfaceOnClickListener);
            AlertDialog alertDialog = alert.create();
            // The listener is attached after create so it can be handed the dialog it has to
            // dismiss.
            listView.setOnItemClickListener(new VideoItemClickListener(this, items, alertDialog));
            alertDialog.show();
        }
    }

    /**
     * Each call starts a fresh UrlCheckTask; the WebView only loads once that task finishes on the
     * main thread.
     */
    public final void checkAndLoadUrl(String url) {
        new UrlCheckTask(this).execute(url);
    }

    public final void showDownloadDialog(VideoItem item) {
        // The address is copied into a final local so both button handlers can use it after this
        // method returns.
        final String url = item.url;
        String title = this.pageTitle + " - " + item.quality;
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        String info = getResources().getString(R.string.ask_download);
        alert.setTitle(info);
        alert.setMessage(title);
        // The positive button downloads the file and the negative button opens the address in an
        // outside player.
        alert.setPositiveButton(getResources().getString(R.string.download), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VideoMainAct.downloadVideo(VideoMainAct.this,url);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VideoMainAct.playVideo(VideoMainAct.this,url);
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    public static void downloadVideo(VideoMainAct act,String url) {
        try {
            // The target folder comes from RegexUtils and is created with its parents when absent.
            String path = RegexUtils.getInstance().getDownloadPath();
            if (!new File(path).exists()) {
                new File(path).mkdirs();
            }
            path = "file://" + path + File.separator + System.currentTimeMillis() + ".mp4";
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setDestinationUri(Uri.parse(path));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            ((DownloadManager) act.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(act, "Downloading\nSee In Notification", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(act, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    public static void playVideo(VideoMainAct act,String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        act.startActivity(intent);
    }

    @SuppressLint("StaticFieldLeak")
    public class UrlCheckTask extends AsyncTask<String, Integer, Boolean> {
        public String url = "";
        public String originalUrl = "";

        public UrlCheckTask(VideoMainAct activity) {
        }

        @Override
        public Boolean doInBackground(String[] urls) {
            // url may be rewritten while probing, while originalUrl keeps the address as given so
            // the fallback can be built from it.
            this.url = urls[0];
            this.originalUrl = urls[0];
            try {
                NetworkInfo networkInfo = ((ConnectivityManager) VideoMainAct.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // Without an active or connecting network no request is made and the task reports
                // false.
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    // The address is normalised by VideoUtils.formatUrl before the first probe.
                    this.url = VideoUtils.formatUrl(this.url);
                    HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
                    // Only the connect step is limited, to 1000 ms; reading the response code has
                    // no timeout set here.
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    // Only a 200 answer counts; redirects and error codes both move on to the
                    // HTTPS attempt.
                    boolean found = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    connection.disconnect();
                    if (found) {
                        return true;
                    }
                    // Retry over https when the first attempt does not answer with 200
                    this.url = this.url.replaceFirst("^http:", "https:");
                    connection = (HttpURLConnection) new URL(this.url).openConnection();
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    found = connection.getResponseCode() == HttpURLConnection.HTTP_OK;
                    connection.disconnect();
                    if (found) {
                        return true;
                    }
                    return false;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean b) {
            super.onPostExecute(b);
            // On true the address that answered 200, possibly the HTTPS form, is loaded; on false
            // VideoUtils.fallbackUrl builds the address from the original input.
            if (b) {
                VideoMainAct.this.webView.loadUrl(this.url);
            } else {
                VideoMainAct.this.webView.loadUrl(VideoUtils.fallbackUrl(this.originalUrl));
            }
        }
    }

    /**
     * Reads a fetched Dailymotion page and adds one VideoItem for each quality it can parse.
     */
    public class QualitiesCallback extends TextHttpResponseHandler {
        public QualitiesCallback(VideoMainAct activity, VideoMainAct activity1) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(int i, Header[] headers, String content) {
            if (content != null) {
                // The match captures the text after "qualities": up to the first "}]}", and that
                // closing text is added back so the result parses as a JSON object keyed by
                // quality; with no match content stays empty.
                content = RegexUtils.match(content, "\"qualities\":((.+?))\\}\\]\\}");
                if (!content.isEmpty()) {
                    content = StringUtils.concat(content, "}]}");
                }
                try {
                    // Each quality is parsed in its own try, so a missing key, for which
                    // getJSONArray throws JSONException, or empty content only skips that quality;
                    // the url comes from the second element, index 1, of that quality's array.
                    JSONObject _360 = new JSONObject(content);
                    if (_360.getJSONArray("360") != null) {
                        String _360Url = _360.getJSONArray("360").getJSONObject(1).getString("url");
                        if (_360Url != null) {
                            VideoItem _360Video = new VideoItem(_360Url, "360p");
                            // containsVideo keeps an address already found by another path from
                            // being listed twice.
                            if (!VideoUtils.containsVideo(VideoMainAct.this.videoItems, _360Video)) {
                                VideoMainAct.this.videoItems.add(_360Video);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Qualities are tried in the order 360, 380, 480, 720 and 1080, which fixes
                    // their order in the pick list.
                    JSONObject _380 = new JSONObject(content);
                    if (_380.getJSONArray("380") != null) {
                        String _380Url = _380.getJSONArray("380").getJSONObject(1).getString("url");
                        if (_380Url != null) {
                            VideoItem _380Video = new VideoItem(_380Url, "380p");
                            if (!VideoUtils.containsVideo(VideoMainAct.this.videoItems, _380Video)) {
                                VideoMainAct.this.videoItems.add(_380Video);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject _480 = new JSONObject(content);
                    if (_480.getJSONArray("480") != null) {
                        String _480Url = _480.getJSONArray("480").getJSONObject(1).getString("url");
                        if (_480Url != null) {
                            VideoItem _480Video = new VideoItem(_480Url, "480p");
                            if (!VideoUtils.containsVideo(VideoMainAct.this.videoItems, _480Video)) {
                                VideoMainAct.this.videoItems.add(_480Video);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject _720 = new JSONObject(content);
                    if (_720.getJSONArray("720") != null) {
                        String _720Url = _720.getJSONArray("720").getJSONObject(1).getString("url");
                        if (_720Url != null) {
                            VideoItem _720Video = new VideoItem(_720Url, "720p");
                            if (!VideoUtils.containsVideo(VideoMainAct.this.videoItems, _720Video)) {
                                VideoMainAct.this.videoItems.add(_720Video);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject _1080 = new JSONObject(content);
                    if (_1080.getJSONArray("1080") != null) {
                        String _1080Url = _1080.getJSONArray("1080").getJSONObject(1).getString("url");
                        if (_1080Url != null) {
                            VideoItem _1080Video = new VideoItem(_1080Url, "1080p");
                            if (!VideoUtils.containsVideo(VideoMainAct.this.videoItems, _1080Video)) {
                                VideoMainAct.this.videoItems.add(_1080Video);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, String content, Throwable e) {
        }

        @Override
        public void onFinish() {
        }
    }
}
