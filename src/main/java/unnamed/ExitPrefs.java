/*
 * Every instance reads and writes the same private "exit_prefs" file, so values put through one
 * instance are seen by any other.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String values of the entry screen kept across starts: the app list response and its fetch time.
 */
public class ExitPrefs {
    public SharedPreferences prefs;

    public ExitPrefs(Context context) {
        this.prefs = context.getSharedPreferences("exit_prefs", Context.MODE_PRIVATE);
    }

    public static ExitPrefs getInstance(Context context) {
        // Builds a new wrapper on every call rather than keeping one.
        return new ExitPrefs(context);
    }

    public void put(String key, String value) {
        // apply updates the values in memory at once and writes them to disk in the background.
        this.prefs.edit().putString(key, value).apply();
    }

    /**
     * Gives "" for a key that was never put.
     */
    public String get(String key) {
        return this.prefs.getString(key, "");
    }
}
