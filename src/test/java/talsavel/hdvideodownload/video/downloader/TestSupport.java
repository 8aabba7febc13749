/*
 * Provides the waiting and network helpers the tests share: polling a condition while draining the
 * main looper, waiting a fixed time, and cutting all network through the connectivity shadow.
 */
package talsavel.hdvideodownload.video.downloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Waits for work that the app hands to other threads and back to the main looper.
 */
public class TestSupport {

    public static void until(BooleanSupplier done) throws InterruptedException {
        // Checks before each sleep, so it returns at once if already true; otherwise it polls up
        // to 500 times at 10 ms, about 5 seconds plus the time spent idling.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Draining the main looper delivers results that background threads posted back, which
            // would otherwise never run in a paused looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** For work that must not happen: gives it the time to, then runs what it posted. */
    public static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clears the active network and each type, so code checking either getActiveNetworkInfo or
        // getNetworkInfo by type sees no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }
}
