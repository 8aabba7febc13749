/*
 * Lays a grid out at its full content height: when expanded is set, measuring asks for room for
 * every row and then fixes the layout height to that result, so a scrolling parent can hold the
 * whole grid. Otherwise it measures as a normal GridView.
 */
package talsavel.hdvideodownload.video.downloader.Splashexit22.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that, once expanded, takes the height of all its rows instead of scrolling.
 */
public class ExpandableGridView extends GridView {
    public boolean expanded = false;

    public ExpandableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.expanded) {
            // The largest height that fits in a measure spec's size bits.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
            // Writing the measured height into the layout params keeps later layout passes at the
            // full size.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
