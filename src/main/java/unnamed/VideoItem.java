/*
 * Each constructor leaves the other constructor's fields unset: null, or zero for duration. A page
 * stream therefore has no path or date, and a saved file has no url or quality.
 */
package unnamed;

import java.util.Date;

/**
 * A video: a stream found on a page (url, quality) or a saved file (name, format, path, duration in
 * milliseconds, date).
 */
public class VideoItem {
    public String url;
    public String quality;
    public String name;
    public String format;
    public String path;
    public long duration;
    public Date date;

    public VideoItem(String url, String quality) {
        this.url = url;
        this.quality = quality;
    }

    public VideoItem(String name, String format, String path, long duration, Date date) {
        this.name = name;
        this.format = format;
        this.path = path;
        this.duration = duration;
        this.date = date;
    }
}
