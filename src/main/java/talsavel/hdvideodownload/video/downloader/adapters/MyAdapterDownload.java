/*
 * Binds VideoItem rows of saved files into the download_item layout. Each row reuses a recycled
 * view when one is given, writes the name, a minutes:seconds duration and a day-month-year time,
 * and sets a click listener that hands the item's path to VideoUtils.playFile.
 */
package talsavel.hdvideodownload.video.downloader.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import talsavel.hdvideodownload.video.downloader.R;

import unnamed.VideoItem;
import unnamed.VideoUtils;

/**
 * Rows of downloaded videos: name, duration and date; a tap opens the video in a video player.
 */
public class MyAdapterDownload extends ArrayAdapter<VideoItem> {

    public MyAdapterDownload(Context context, ArrayList<VideoItem> videos) {
        super(context, R.layout.download_item, videos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.download_item, parent, false);
        final VideoItem video = getItem(position);
        // duration is in milliseconds: 125000 gives 125 seconds, shown as 02:05. Minutes are not
        // folded into hours, so 3725000 shows 62:05.
        long seconds = video.duration / 1000;
        ((TextView) view.findViewById(R.id.tv_name)).setText(video.name);
        ((TextView) view.findViewById(R.id.tv_duration)).setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        ((TextView) view.findViewById(R.id.tv_date)).setText(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(video.date));
        // The listener is replaced on every bind, so a recycled row always plays the item it now
        // shows.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoUtils.playFile(getContext(), video.path);
            }
        });
        return view;
    }
}
