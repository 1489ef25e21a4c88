/*
 * Holds the single theme attribute metaData as a static int.
 */
package ids;

/**
 * Theme attribute that holds the default style of the view.
 */
public abstract class StyleIds {
    public static final int metaData = R.attr.metaData;
}
