/*
 * Holds one public address, which the entry screen's more button opens.
 */
package unnamed;

/**
 * Store links of the maker.
 */
public class AppLinks {
    public static String moreApps = "https://play.google.com/store/apps/developer?id=talsavel";
}
