/*
 * Receives a map from quality to URL and turns each entry into a VideoItem, skipping any whose URL
 * the activity's list already holds. On failure it only prints the stack trace and leaves the list
 * unchanged.
 */
package unnamed;

import java.util.Map;

import talsavel.hdvideodownload.video.downloader.activity.VideoMainAct;

/**
 * Adds each stream of a Vimeo video to the page's videos once.
 */
public class VimeoCallback implements VimeoClient.Callback {
    public VideoMainAct activity;

    public VimeoCallback(VideoMainAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map<String, String> streams) {
        for (Map.Entry<String, String> stream : streams.entrySet()) {
            // The map key is the quality and the value is the stream URL.
            VideoItem item = new VideoItem(stream.getValue(), stream.getKey());
            if (!VideoUtils.containsVideo(this.activity.videoItems, item)) {
                this.activity.videoItems.add(item);
            }
        }
    }

    @Override
    public void onFailure(Throwable error) {
        error.printStackTrace();
    }
}
