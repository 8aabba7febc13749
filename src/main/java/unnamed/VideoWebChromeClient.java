/*
 * Copies each progress report from the WebView into the activity's progressBar and toggles its
 * frameLayout. A report of 40 sets the bar to 40 and keeps the frame shown; only 100 or more hides
 * it.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import talsavel.hdvideodownload.video.downloader.activity.VideoMainAct;

/**
 * Shows the page's loading progress, and hides the progress frame once the page is loaded.
 */
public class VideoWebChromeClient extends WebChromeClient {
    public VideoMainAct activity;

    public VideoWebChromeClient(VideoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        this.activity.progressBar.setProgress(newProgress);
        this.activity.frameLayout.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
