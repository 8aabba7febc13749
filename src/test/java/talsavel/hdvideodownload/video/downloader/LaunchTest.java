/*
 * Serves a folder of files over a local HTTP server, passes its address to the app through a
 * system property, then starts whichever activity the manifest marks as launcher. After the grid's
 * adapter arrives, the test inflates each row, waits for its icon to load and compares the
 * collected names with a fixed list in order.
 */
package talsavel.hdvideodownload.video.downloader;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import appserver.AppServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher activity, resolved as Android resolves it, shows the app server's apps.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheAppServersApps() throws Exception {
        // The relative path resolves against the process working directory, so the test must run
        // from the project root for the list and icons to be found.
        AppServer server = new AppServer(new File("stubs/appserver/files"));
        // Set before the activity is built, so anything reading it during setup sees the local
        // server.
        System.setProperty("appserver.url", server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            // Resolving by package and launcher category follows the manifest rather than a class
            // name; if no activity matches, launcher is null and the next line throws
            // NullPointerException.
            ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
            // asSubclass throws ClassCastException if the resolved class is not an Activity;
            // setup() takes it through create, start, resume and visible.
            Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
            GridView grid = activity.findViewById(R.id.gvAppList);
            TestSupport.until(() -> grid.getAdapter() != null);

            ListAdapter adapter = grid.getAdapter();
            List<String> names = new ArrayList<>();
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes the adapter inflate a fresh row each time; a non-null
                // drawable means the icon has been fetched from the server's images.
                ImageView icon = adapter.getView(i, null, grid).findViewById(R.id.iv_app_icon);
                TestSupport.until(() -> icon.getDrawable() != null);
                // The name view is looked up in the icon's parent, so it must sit in the same row
                // layout as the icon.
                names.add(((TextView) ((View) icon.getParent()).findViewById(R.id.tv_app_name)).getText().toString());
            }
            System.out.println("Launched " + activity.getClass().getName() + ", its grid shows: " + names);
            assertEquals(Arrays.asList("Photo Editor", "Music Player", "File Manager"), names);
        } finally {
            // Runs even when an assertion fails, so later tests in the same JVM get no live server
            // or stale address.
            server.stop();
            System.clearProperty("appserver.url");
        }
    }
}
