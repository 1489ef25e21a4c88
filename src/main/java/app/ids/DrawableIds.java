/*
 * Four backgrounds, top and bottom for hero and top shelf, each aliased from app.ids.R; removing
 * one breaks compilation here.
 */
package app.ids;

/**
 * Drawable resources.
 */
public abstract class DrawableIds {
    public static final int heroBottomBackground = R.drawable.hero_bottom_background;
    public static final int heroTopBackground = R.drawable.hero_top_background;
    public static final int topShelfBottomBackground = R.drawable.top_shelf_bottom_background;
    public static final int topShelfTopBackground = R.drawable.top_shelf_top_background;
}
