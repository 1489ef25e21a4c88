/*
 * Holds three fixed int constants assigned in a static block, so they are not compile-time
 * constants.
 */
package app.resources2;

public abstract class IconIds {
    public static final int ICON_SMALL;
    public static final int ICON_MEDIUM;
    public static final int ICON_LARGE;

    static {
        ICON_SMALL = 2131165403;
        ICON_MEDIUM = 2131165404;
        ICON_LARGE = 2131165405;
    }
}
