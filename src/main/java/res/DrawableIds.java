/*
 * Two static fields copy R.drawable ids under these names.
 */
package res;

/**
 * Drawable resources.
 */
public abstract class DrawableIds {
    public static final int favIconRes = R.drawable.fav_icon_res;
    public static final int notFavIconRes = R.drawable.not_fav_icon_res;
}
