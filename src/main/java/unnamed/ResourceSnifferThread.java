/*
 * Runs off the main thread for one resource URL. Opening the connection and reading its content
 * type makes the request, and only a type starting with "video/" produces a VideoItem. The list
 * update is posted to the UI thread, so the duplicate check and the add on activity.videoItems
 * happen one at a time there.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import talsavel.hdvideodownload.video.downloader.activity.VideoMainAct;

/**
 * Asks the server of one resource of the page for its content type, and adds the resource to the
 * page's videos when that is a video type. The file name is its quality text.
 */
public class ResourceSnifferThread extends Thread {
    public VideoMainAct activity;
    public String url;

    public ResourceSnifferThread(VideoMainAct activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(this.url).openConnection();
            // The type is null when the server sends none, and that counts as not a video.
            String type = connection.getContentType();
            connection.disconnect();
            if (type != null && type.startsWith("video/")) {
                // The URL's last path segment becomes the quality, for example "clip.mp4".
                final VideoItem item = new VideoItem(this.url, Uri.parse(this.url).getLastPathSegment());
                this.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Two threads may check the same URL; this check on the UI thread keeps
                        // the first item and drops the second.
                        if (!VideoUtils.containsVideo(activity.videoItems, item)) {
                            activity.videoItems.add(item);
                        }
                    }
                });
            }
        } catch (IOException e) {
            // Not an http resource, or its server did not answer: not a video.
        }
    }
}
