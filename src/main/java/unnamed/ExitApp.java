/*
 * Holds three strings from one entry of the app list: the icon URL, the name shown and the link a
 * tap opens.
 */
package unnamed;

/**
 * One app of the entry screen's grid.
 */
public class ExitApp {
    public String icon;
    public String name;
    public String link;

    public ExitApp(String icon, String name, String link) {
        this.icon = icon;
        this.name = name;
        this.link = link;
    }
}
