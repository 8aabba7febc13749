/*
 * Tests the entry screen under Robolectric. Before each launch it seeds the ExitPrefs store with
 * an app list and a fetch time, and a local AppServer over stubs/appserver/files serves any
 * refetch. The tests pin when the stored list is shown and when it is fetched again: a list under
 * six hours old with under forty complete entries is shown as it is, and otherwise the server's
 * three-app list replaces it.
 */
package talsavel.hdvideodownload.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;

import appserver.AppServer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import talsavel.hdvideodownload.video.downloader.Splashexit22.activity.Splash2Activity;
import talsavel.hdvideodownload.video.downloader.Splashexit22.activity.start;
import talsavel.hdvideodownload.video.downloader.activity.StartActivity;

import unnamed.AppLinks;
import unnamed.ExitApp;
import unnamed.ExitPrefs;

@RunWith(RobolectricTestRunner.class)
public class EntryScreenTest {
    public AppServer server;

    @Before
    public void serve() throws Exception {
        server = new AppServer(new File("stubs/appserver/files"));
        // ExitAppsClient.serverUrl reads this property, so every fetch goes to the stub server.
        System.setProperty("appserver.url", server.url());
    }

    @After
    public void stop() {
        server.stop();
        // Removed so the property does not reach other test classes.
        System.clearProperty("appserver.url");
    }

    /** A stored list of count apps, "App 0" on, fetched hoursAgo hours ago, and the screen opened on it. */
    public start open(int count, int hoursAgo) {
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // A comma goes before every entry but the first, so count 2 gives {"data":[{App 0
            // entry},{App 1 entry}]}.
            data.append(i == 0 ? "" : ",").append("{\"application_name\":\"App " + i + "\",\"application_link\":\"https://example.org/app" + i + "\",\"icon\":\"app" + i + ".png\"}");
        }
        return open("{\"data\":[" + data + "]}", hoursAgo);
    }

    public start open(String json, int hoursAgo) {
        ExitPrefs store = ExitPrefs.getInstance(RuntimeEnvironment.getApplication());
        store.put("exit_json", json);
        // hoursAgo is multiplied as a long; 6 gives a time 21600000 ms earlier, written in the
        // format the screen stores.
        store.put("time_of_get_app_EXIT", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600000L)));
        // setup runs onCreate, which reads both stored values.
        return Robolectric.buildActivity(start.class).setup().get();
    }

    public static List<String> names(start activity) {
        List<String> names = new ArrayList<>();
        ListAdapter adapter = activity.gridView.getAdapter();
        // A grid with no adapter yet gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((ExitApp) adapter.getItem(i)).name);
        }
        return names;
    }

    @Test
    public void storedListIsShownUnderSixHoursAndFetchedAgainFromSix() throws Exception {
        start fresh = open(1, 5);
        TestSupport.settle();
        assertEquals(List.of("App 0"), names(fresh));
        // A list five hours old is shown without any fetch.
        assertFalse(fresh.exitResponseReceived);

        // Six hours counts as old, so the stored app is replaced by the server's three apps, Photo
        // Editor first.
        start old = open(1, 6);
        TestSupport.until(() -> names(old).size() == 3);
        assertEquals("Photo Editor", names(old).get(0));
    }

    @Test
    public void listOfFortyIsRejectedAndFetchedOnceMore() throws Exception {
        assertEquals(39, names(open(39, 0)).size());

        // Forty entries are refused even though each one is complete.
        start rejected = open(40, 0);
        TestSupport.until(() -> names(rejected).size() == 3);
        assertTrue(rejected.exitResponseReceived);
    }

    @Test
    public void entryWithAMissingKeyIsFetchedOnceMore() throws Exception {
        // The second entry has no icon key, which is enough to cause a refetch.
        start activity = open("{\"data\":[{\"application_name\":\"A\",\"application_link\":\"https://example.org/a\",\"icon\":\"a.png\"},"
                + "{\"application_name\":\"B\",\"application_link\":\"https://example.org/b\"}]}", 0);
        TestSupport.until(() -> names(activity).size() == 3);
        assertTrue(activity.exitResponseReceived);
    }

    @Test
    public void failedFetchLeavesTheGridAndTheStore() throws Exception {
        // This path makes the fetch fail. The seven-hour-old list is then not shown at all, and
        // the store keeps it.
        System.setProperty("appserver.url", server.url() + "missing/");
        start activity = open(1, 7);
        TestSupport.settle();
        assertNull(activity.gridView.getAdapter());
        assertTrue(activity.store.get("exit_json").contains("App 0"));
        assertFalse(activity.exitResponseReceived);
    }

    @Test
    public void tappingAnAppOpensItsLinkOrTellsThatNothingCan() {
        start activity = open(2, 0);
        // Position 1 opens that app's link with a view intent.
        activity.gridView.performItemClick(null, 1, 1);
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/app1", link.getDataString());

        // Makes starting an intent that nothing can handle fail, which the screen reports with a
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.gridView.performItemClick(null, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playOpensTheStartScreenThroughTheSplash() {
        start activity = open(1, 0);
        // Play goes through Splash2Activity and finishes the entry screen; the splash then
        // forwards to the start screen and finishes too.
        activity.playButton.performClick();
        Intent splash = shadowOf(activity).getNextStartedActivity();
        assertEquals(Splash2Activity.class.getName(), splash.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Splash2Activity splashActivity = Robolectric.buildActivity(Splash2Activity.class, splash).setup().get();
        assertEquals(StartActivity.class.getName(), shadowOf(splashActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splashActivity.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageAndMoreNeedsANetwork() {
        start activity = open(1, 0);
        // Rate opens the store page for this package.
        activity.rateButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=talsavel.hdvideodownload.video.downloader",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.moreButton.performClick();
        assertEquals(AppLinks.moreApps, shadowOf(activity).getNextStartedActivity().getDataString());

        // When offline, the more button starts nothing and shows a toast instead.
        TestSupport.offline();
        activity.moreButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }
}
