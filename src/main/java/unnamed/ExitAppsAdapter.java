/*
 * Fills exit_app_item cells from ExitApp entries and fetches each icon asynchronously with one
 * shared AsyncHttpClient. The image view's tag records which icon URL the cell is meant to show. A
 * bind starts a fetch only when the tag differs, and a finished fetch draws only if the tag still
 * matches, so a recycled cell never shows another app's icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.BinaryHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import talsavel.hdvideodownload.video.downloader.R;

/**
 * Grid cells of the entry screen: each app's name and its icon, loaded from the icon URL.
 */
public class ExitAppsAdapter extends ArrayAdapter<ExitApp> {
    /**
     * One client serves every cell of this adapter.
     */
    public AsyncHttpClient client = new AsyncHttpClient();

    public ExitAppsAdapter(Context context, ArrayList<ExitApp> apps) {
        super(context, R.layout.exit_app_item, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.exit_app_item, parent, false);
        ExitApp app = getItem(position);
        final String iconUrl = app.icon;
        ((TextView) view.findViewById(R.id.tv_app_name)).setText(app.name);
        final ImageView icon = (ImageView) view.findViewById(R.id.iv_app_icon);
        // The tag keeps the icon that the cell shows or loads, so measuring again does not fetch it again.
        if (!iconUrl.equals(icon.getTag())) {
            icon.setTag(iconUrl);
            // Clears the previous app's icon while the new one loads.
            icon.setImageDrawable(null);
            this.client.get(iconUrl, new BinaryHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] data) {
                    // By the time the bytes arrive, the view may have been rebound to a different
                    // URL; this check drops the stale image.
                    if (iconUrl.equals(icon.getTag())) {
                        icon.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                    }
                }

                // A failed fetch leaves the cell blank. The tag still holds the URL, so that cell
                // starts no new fetch until it is bound to another icon.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] data, Throwable error) {
                }
            });
        }
        return view;
    }
}
