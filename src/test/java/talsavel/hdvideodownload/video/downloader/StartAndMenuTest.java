/*
 * Tests the navigation between screens. The start screen opens the menu when online, shows a toast
 * and starts nothing when offline, and opens the saved videos list. The menu's site buttons start
 * browser activities with the address in the "webAddress" extra, and the Facebook browser takes
 * that address.
 */
package talsavel.hdvideodownload.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import talsavel.hdvideodownload.video.downloader.activity.MenuActivity;
import talsavel.hdvideodownload.video.downloader.activity.MyCreationActivity;
import talsavel.hdvideodownload.video.downloader.activity.MyFbk;
import talsavel.hdvideodownload.video.downloader.activity.StartActivity;
import talsavel.hdvideodownload.video.downloader.activity.VideoMainAct;
import talsavel.hdvideodownload.video.downloader.activity.VideoMainAct_insta;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    /** Clicks the button and gives the activity that it starts. */
    public static Intent click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Takes the next started intent off the shadow's queue, or gives null if none was started,
        // which the offline test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensTheMenuWhenOnline() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MenuActivity.class.getName(), click(activity, R.id.startApp).getComponent().getClassName());
    }

    @Test
    public void startOfflineAsksForAConnection() {
        // Cut before the activity is built, so the connection seen at setup and at the click is
        // already gone.
        TestSupport.offline();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNull(click(activity, R.id.startApp));
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedOpensTheSavedVideos() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(MyCreationActivity.class.getName(), click(activity, R.id.saved).getComponent().getClassName());
    }

    @Test
    public void siteButtonOpensTheBrowserOnItsAddress() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals("Choose Media", activity.getSupportActionBar().getTitle());
        Intent browser = click(activity, R.id.pintrest);
        assertEquals(VideoMainAct.class.getName(), browser.getComponent().getClassName());
        // The browser activity receives the page to load through this extra.
        assertEquals("https://in.pinterest.com/", browser.getStringExtra("webAddress"));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void instagramOpensItsBrowser() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent browser = click(activity, R.id.instagram);
        assertEquals(VideoMainAct_insta.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.instagram.com/", browser.getStringExtra("webAddress"));
    }

    @Test
    public void facebookOpensTheBrowserOnFacebook() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent browser = click(activity, R.id.facebook);
        // Offline only after the click, so the menu still starts the browser; with no network, the
        // test checks only that MyFbk takes the address from the intent.
        TestSupport.offline();
        // Passing the intent makes it the activity's getIntent(), as if started by the menu.
        MyFbk facebook = Robolectric.buildActivity(MyFbk.class, browser).setup().get();
        assertEquals("https://www.facebook.com/", facebook.currentUrl);
    }
}
