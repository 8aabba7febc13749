/*
 * Offers a regex helper that returns the first capture group, and the fixed folder for saved
 * videos, which is reached through one lazily made shared instance.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {
    public static RegexUtils instance;

    public static RegexUtils getInstance() {
        // The instance is made on the first call and reused afterwards.
        if (instance == null) {
            instance = new RegexUtils();
        }
        return instance;
    }

    /**
     * Group 1 of the first match of pattern in text, or "" when nothing matches.
     */
    public static String match(String text, String pattern) {
        // The pattern is compiled on every call and needs at least one group, or group(1) throws.
        // With "id=42&id=7" and "id=(\d+)", find stops at the first match and gives "42".
        Matcher matcher = Pattern.compile(pattern).matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * The "All Video Downloader" folder on external storage, which the saved-videos screens read.
     */
    public String getDownloadPath() {
        return Environment.getExternalStorageDirectory() + File.separator + "All Video Downloader";
    }
}
