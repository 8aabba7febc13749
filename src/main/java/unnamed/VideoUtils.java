/*
 * Stateless helpers for the browser and the saved-video screens: turning typed text into an
 * address or a search, checking a video list for a repeated stream URL, and handing a saved file
 * to a player through the app's file provider.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

public class VideoUtils {

    /**
     * The address for text typed or passed as an address: text without a scheme gets http://.
     */
    public static String formatUrl(String text) {
        String url = text.trim();
        // Text that already contains "://" is kept as it is, so it only loses its surrounding
        // spaces.
        return url.contains("://") ? url : "http://" + url;
    }

    /**
     * A web search for the text, for text that does not open as an address.
     */
    public static String fallbackUrl(String text) {
        // Uri.encode turns spaces into %20, so "cat videos" becomes the query cat%20videos.
        return "https://www.google.com/search?q=" + Uri.encode(text.trim());
    }

    /**
     * True when the list already holds a video with the same stream URL.
     */
    public static boolean containsVideo(ArrayList<VideoItem> items, VideoItem item) {
        for (VideoItem each : items) {
            // Matches on url alone, so one stream found under two qualities is counted once.
            if (each.url.equals(item.url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens a saved video in a video player, through the app's file provider.
     */
    public static void playFile(Context context, String path) {
        // The authority is the package name plus ".provider", and it must match the provider
        // declared for the app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/*");
        // Lets the receiving player read the content URI without file access of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
