/*
 * Serves all of the picker's rows. The row position indexes items, so items must list the videos
 * in the order the picker shows them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import talsavel.hdvideodownload.video.downloader.activity.VideoMainAct;

/**
 * A row of the video picker: closes the picker and asks to download that row's video.
 */
public class VideoItemClickListener implements AdapterView.OnItemClickListener {
    public VideoMainAct activity;
    public ArrayList<VideoItem> items;
    public AlertDialog dialog;

    public VideoItemClickListener(VideoMainAct activity, ArrayList<VideoItem> items, AlertDialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the picker first, so only the download dialog stays on screen. In a two-item
        // list, row 1 asks for the second video.
        this.dialog.dismiss();
        this.activity.showDownloadDialog(this.items.get(position));
    }
}
