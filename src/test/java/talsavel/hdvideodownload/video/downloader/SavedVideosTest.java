/*
 * Tests two screens over the same download folder in Robolectric's per-test external storage.
 * MyCreationActivity lists every file in the folder, while DownloadVideo lists only .mp4 files,
 * newest first; both open a file in a video player through a content URI. Files are made empty and
 * given fixed modification times, so order and dates are predictable. Two tests capture the
 * AsyncTask executor so the listing stays pending while the activity is paused or destroyed, then
 * run it and drain the main looper.
 */
package talsavel.hdvideodownload.video.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import talsavel.hdvideodownload.video.downloader.activity.DownloadVideo;
import talsavel.hdvideodownload.video.downloader.activity.MyCreationActivity;

import unnamed.CreationAdapter;
import unnamed.VideoItem;

@RunWith(RobolectricTestRunner.class)
public class SavedVideosTest {

    /** FileProvider keeps its roots for the process, and each test has a new external storage. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reads FileProvider's private static root cache by reflection. Without clearing it, a
        // file in this test's storage would be matched against roots built from the previous
        // test's directory, and getUriForFile would throw IllegalArgumentException.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Makes the given files in the download folder, each a minute newer than the one before. */
    public static File folderWith(String... names) throws Exception {
        // The folder name must be the one the activities under test read; mkdirs does nothing if
        // it already exists.
        File folder = new File(Environment.getExternalStorageDirectory(), "All Video Downloader");
        folder.mkdirs();
        for (int i = 0; i < names.length; i++) {
            File file = new File(folder, names[i]);
            // Makes empty files, which is why the duration later reads "00:00"; a name that
            // already exists is left as it is.
            file.createNewFile();
            // Times rise by 60000 ms per index: for ("old.mp4", "notes.txt", "new.MP4") they are
            // 1700000000000, 1700000060000 and 1700000120000.
            file.setLastModified(1700000000000L + i * 60000L);
        }
        return folder;
    }

    public static void assertPlays(Intent player) {
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals("video/*", player.getType());
        assertEquals("content", player.getData().getScheme());
    }

    @Test
    public void creationsShowEveryEntryAndOpenIt() throws Exception {
        folderWith("a.mp4", "notes.txt");
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestSupport.until(() -> activity.adapter != null);
        // Counts notes.txt as well, since this screen lists every entry, not just videos.
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals(View.GONE, activity.messageView.getVisibility());

        // The order of paths is not checked here, so the index of a.mp4 is looked up before
        // binding.
        int index = activity.paths.get(0).endsWith("a.mp4") ? 0 : 1;
        // Creates and binds a holder directly, so the check does not depend on RecyclerView laying
        // out its children.
        CreationAdapter.Holder holder = activity.adapter.onCreateViewHolder(activity.recyclerView, 0);
        activity.adapter.onBindViewHolder(holder, index);
        assertEquals("a.mp4", holder.name.getText().toString());
        holder.itemView.performClick();
        assertPlays(shadowOf(activity).getNextStartedActivity());

        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingWhileListingDismissesTheDialogAndCancelsTheListing() {
        List<Runnable> queued = new ArrayList<>();
        // AsyncTask work goes into the list instead of running, so the listing is still pending
        // when the activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        ActivityController<MyCreationActivity> controller = Robolectric.buildActivity(MyCreationActivity.class).setup();
        // The dialog shown during setup, which must be closed on destroy or it would outlive its
        // window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
        // Runs the held listing after destroy; with the main looper drained, a null adapter shows
        // its result was not applied.
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.get().adapter);
    }

    @Test
    public void noCreationsShowsTheMessage() throws Exception {
        // No folder is made, so the folder is missing from the fresh storage.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        TestSupport.until(() -> activity.adapter != null);
        assertEquals(View.VISIBLE, activity.messageView.getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }

    @Test
    public void downloadsListTheMp4FilesNewestFirst() throws Exception {
        // "new.MP4" is kept despite its upper-case extension, and names appear without it; having
        // the later time, it comes first.
        folderWith("old.mp4", "notes.txt", "new.MP4");
        DownloadVideo activity = Robolectric.buildActivity(DownloadVideo.class).setup().get();
        assertEquals("Downloads", activity.getSupportActionBar().getTitle());
        TestSupport.until(() -> activity.videoList.getAdapter() != null);
        ListAdapter adapter = activity.videoList.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("new", ((VideoItem) adapter.getItem(0)).name);
        assertEquals("old", ((VideoItem) adapter.getItem(1)).name);

        View row = adapter.getView(0, null, activity.videoList);
        assertEquals("new", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("00:00", ((TextView) row.findViewById(R.id.tv_duration)).getText().toString());
        // The row's date and the expected text are both formatted with the default locale and time
        // zone, so the check holds in any zone; 1700000120000 is new.MP4's time.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm").format(1700000120000L), ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
        row.performClick();
        assertPlays(shadowOf(activity).getNextStartedActivity());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumingAgainWhileLoadingLeavesNoDialogShowing() throws Exception {
        folderWith("a.mp4");
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        // pause().resume() runs onResume a second time while the held load is pending; two dialogs
        // are expected, and none may still be showing once the load finishes.
        Robolectric.buildActivity(DownloadVideo.class).setup().pause().resume();
        queued.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void folderWithoutMp4GivesAnEmptyListAndNoFolderTheToast() throws Exception {
        DownloadVideo missing = Robolectric.buildActivity(DownloadVideo.class).setup().get();
        // With no folder at all, a toast is expected and no adapter is set; the folder with only a
        // text file then gives an adapter with zero rows.
        TestSupport.until(() -> "You do not have any video!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(missing.videoList.getAdapter());

        folderWith("notes.txt");
        DownloadVideo empty = Robolectric.buildActivity(DownloadVideo.class).setup().get();
        TestSupport.until(() -> empty.videoList.getAdapter() != null);
        assertEquals(0, empty.videoList.getAdapter().getCount());
    }
}
