package talsavel.hdvideodownload.video.downloader.activity;

/**
 * The browser on Instagram, whose address the menu passes.
 */
public class VideoMainAct_insta extends VideoMainAct {
}
