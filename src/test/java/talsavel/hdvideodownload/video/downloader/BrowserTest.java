/*
 * Drives the browser activity under Robolectric against a local AppServer that serves
 * src/test/resources/site. Each test opens VideoMainAct with a "webAddress" extra. It then either
 * waits on the WebView shadow's last loaded URL or calls the WebView's client callbacks directly,
 * and checks the collected videoItems, dialogs, DownloadManager requests and started intents.
 */
package talsavel.hdvideodownload.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import appserver.AppServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import talsavel.hdvideodownload.video.downloader.activity.DownloadVideo;
import talsavel.hdvideodownload.video.downloader.activity.VideoMainAct;

import unnamed.RegexUtils;
import unnamed.VideoItem;
import unnamed.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    public AppServer server;
    /**
     * The server's base URL ends in "/": tests append file names to it directly, and the Vimeo
     * test strips that last character.
     */
    public String site;

    @Before
    public void serve() throws Exception {
        // A fresh server for each test keeps one test's requests out of another.
        server = new AppServer(new File("src/test/resources/site"));
        site = server.url();
    }

    @After
    public void stop() {
        server.stop();
        // Clears the override set by the Vimeo test so it does not reach later tests.
        System.clearProperty("vimeo.player");
    }

    public static ActivityController<VideoMainAct> open(String address) {
        // setup runs the create, start and resume steps, so the page load has already begun when
        // the controller is returned.
        return Robolectric.buildActivity(VideoMainAct.class, new Intent().putExtra("webAddress", address)).setup();
    }

    public static void untilLoaded(VideoMainAct activity, String url) throws InterruptedException {
        // Page loads finish away from the test thread, so this polls rather than checking once.
        TestSupport.until(() -> url.equals(shadowOf(activity.webView).getLastLoadedUrl()));
    }

    public static List<String> videos(VideoMainAct activity) {
        List<String> videos = new ArrayList<>();
        for (VideoItem item : activity.videoItems) {
            // Joins quality and URL so a whole list can be compared, in order, with one
            // assertEquals.
            videos.add(item.quality + " " + item.url);
        }
        return videos;
    }

    @Test
    public void textRules() {
        // find stops at the first match, so the second id is ignored; no match gives the empty
        // string.
        assertEquals("42", RegexUtils.match("id=42&id=7", "id=(\\d+)"));
        assertEquals("", RegexUtils.match("no id", "id=(\\d+)"));
        // Surrounding spaces are trimmed before the scheme is added; text that already has a
        // scheme keeps it.
        assertEquals("http://example.org/a", VideoUtils.formatUrl(" example.org/a "));
        assertEquals("https://example.org/", VideoUtils.formatUrl("https://example.org/"));
        assertEquals("https://www.google.com/search?q=cat%20videos", VideoUtils.fallbackUrl("cat videos"));
    }

    @Test
    public void addressLoadsWhenItAnswersElseASearchRunsAndProgressShows() throws Exception {
        VideoMainAct activity = open(site.substring("http://".length()) + "page.html").get();
        untilLoaded(activity, site + "page.html");

        // Text that does not load as an address ends on the search page built by fallbackUrl.
        activity.checkAndLoadUrl("cat videos");
        untilLoaded(activity, VideoUtils.fallbackUrl("cat videos"));

        // The chrome client is called directly: 40 keeps the frame shown, and 100 hides it.
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        shadowOf(activity.webView).getWebChromeClient().onProgressChanged(activity.webView, 100);
        assertEquals(View.GONE, activity.frameLayout.getVisibility());
    }

    @Test
    public void resourceThatIsAVideoIsAddedOnce() throws Exception {
        VideoMainAct activity = open(site + "page.html").get();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // The page itself is not a video type and is dropped. The clip is reported twice and must
        // be added only once.
        client.onLoadResource(activity.webView, site + "page.html");
        client.onLoadResource(activity.webView, site + "clip.mp4");
        client.onLoadResource(activity.webView, site + "clip.mp4");
        TestSupport.until(() -> activity.videoItems.size() == 1);
        // Waits past the first add so that a late second add from the repeated report would be
        // caught.
        TestSupport.settle();
        assertEquals(List.of("clip.mp4 " + site + "clip.mp4"), videos(activity));
    }

    @Test
    public void dailymotionQualitiesSkipOnlyTheBrokenOnesAndRepeats() throws Exception {
        VideoMainAct activity = open(site + "page.html").get();
        // Reporting a visit to that video path starts the lookup against the stub site; exactly
        // these two qualities must come back, in this order.
        shadowOf(activity.webView).getWebViewClient().doUpdateVisitedHistory(activity.webView, site + "dailymotion.com/video/x1", false);
        TestSupport.until(() -> activity.videoItems.size() == 2);
        assertEquals(List.of("380p http://media.test/380.mp4", "1080p http://media.test/1080.mp4"), videos(activity));
    }

    @Test
    public void vimeoStreamsAreAdded() throws Exception {
        // Points the player address at the stub server, without its trailing slash, so the stream
        // lookup is answered locally.
        System.setProperty("vimeo.player", site.substring(0, site.length() - 1));
        VideoMainAct activity = open(site + "page.html").get();
        shadowOf(activity.webView).getWebViewClient().doUpdateVisitedHistory(activity.webView, site + "vimeo.com/76979871", false);
        TestSupport.until(() -> activity.videoItems.size() == 2);
        assertEquals(List.of("360p http://media.test/v360.mp4", "720p http://media.test/v720.mp4"), videos(activity));
    }

    @Test
    public void downloadButtonGivesNoticeDownloadOrPicker() {
        VideoMainAct activity = open(site + "page.html").get();
        // With no videos, the button shows only the notice text.
        activity.downloadButton.performClick();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tv_notice), ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

        // With one video, the button asks to download. The positive button queues a
        // DownloadManager request whose destination must be an .mp4 file under the download
        // folder, and that folder must then exist.
        activity.videoItems.add(new VideoItem("http://media.test/360.mp4", "360p"));
        activity.downloadButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted to the main looper before the request is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals("http://media.test/360.mp4", shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().toString();
        assertTrue(destination, destination.startsWith("file://" + RegexUtils.getInstance().getDownloadPath() + "/") && destination.endsWith(".mp4"));
        assertTrue(new File(RegexUtils.getInstance().getDownloadPath()).isDirectory());

        activity.downloadButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://media.test/360.mp4", player.getDataString());
        assertEquals("video/*", player.getType());

        // A second video makes the button show a picker; its ListView is the first child of the
        // dialog's custom frame.
        activity.videoItems.add(new VideoItem("http://media.test/720.mp4", "720p"));
        activity.downloadButton.performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView rows = (ListView) ((ViewGroup) picker.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // Clicking row 1 picks the 720p item, closes the picker and opens a download dialog that
        // names that quality.
        rows.performItemClick(null, 1, 1);
        assertFalse(picker.isShowing());
        AlertDialog download = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) download.findViewById(android.R.id.message)).getText().toString().endsWith(" - 720p"));
    }

    @Test
    public void backPauseStartupPageAndBookmarkLoadTheirAddress() throws Exception {
        ActivityController<VideoMainAct> controller = open(site + "clip.mp4");
        VideoMainAct activity = controller.get();
        untilLoaded(activity, site + "clip.mp4");
        // With history to go back to, back steps back in the WebView and the activity stays open.
        shadowOf(activity.webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        controller.pause();

        // With startup page setting 2, a new activity loads the address shown before the pause
        // instead of its own extra.
        activity.getSharedPreferences("video_downloader_settings", Context.MODE_PRIVATE).edit().putInt("settings_start_up_page", 2).commit();
        VideoMainAct reopened = open(site + "page.html").get();
        untilLoaded(reopened, site + "clip.mp4");
        // A bookmark result carrying resultUrlBookmarks loads that address.
        reopened.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("resultUrlBookmarks", site + "page.html"));
        untilLoaded(reopened, site + "page.html");

        // Without history, back finishes the activity.
        shadowOf(activity.webView).setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadsItemOpensTheSavedVideos() {
        VideoMainAct activity = open(site + "page.html").get();
        // The downloads menu item starts the saved-videos screen.
        shadowOf(activity).clickMenuItem(R.id.downloads);
        assertEquals(DownloadVideo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
