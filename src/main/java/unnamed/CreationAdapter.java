/*
 * Adapts a list of file paths to a RecyclerView. onCreateViewHolder inflates creation_item and
 * keeps its thumbnail and name views in a Holder, and onBindViewHolder fills those views from the
 * path at that position. The adapter holds the caller's own list, so changes to that list appear
 * only after the caller notifies the adapter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import talsavel.hdvideodownload.video.downloader.R;

/**
 * Grid of saved files: each shows its video's thumbnail, or its name when there is none, and a tap
 * opens it in a video player.
 */
public class CreationAdapter extends RecyclerView.Adapter<CreationAdapter.Holder> {
    public ArrayList<String> paths;
    public Context context;

    public CreationAdapter(ArrayList<String> paths, Context context) {
        this.paths = paths;
        this.context = context;
    }

    /**
     * Looks up the two views once per inflated item, so binding does not search the view tree
     * again.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView name;

        public Holder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.iv_thumbnail);
            this.name = (TextView) view.findViewById(R.id.tv_name);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(this.context).inflate(R.layout.creation_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final String path = this.paths.get(position);
        // A new thumbnail is made every time a row binds. It is null when no frame can be read
        // from the file.
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
        holder.thumbnail.setImageBitmap(thumbnail);
        // The name is cleared whenever a thumbnail exists, so a recycled holder never keeps an
        // earlier row's name.
        holder.name.setText(thumbnail == null ? new File(path).getName() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoUtils.playFile(context, path);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the list at call time, so the count follows additions to the shared list.
        return this.paths.size();
    }
}
