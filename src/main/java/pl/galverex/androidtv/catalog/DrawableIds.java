/*
 * Collects R.drawable ids for placeholders, backgrounds, age-rating icons, digit images and
 * preview foregrounds, so views can set them by id.
 */
package pl.galverex.androidtv.catalog;

/**
 * Drawable resources.
 */
public abstract class DrawableIds {
    public static final int EMPTY_PROGRAMME_IMAGE = R.drawable.empty_programme_image;
    public static final int backgroundNarrow = R.drawable.background_narrow;
    public static final int backgroundWide = R.drawable.background_wide;
    public static final int ic_image_placeholder = R.drawable.ic_image_placeholder;
    /**
     * Only the ages 0, 7, 12, 16 and 18 have their own icon, with ic_rating_none as a separate
     * drawable. No other age has one here.
     */
    public static final int ic_rating_0 = R.drawable.ic_rating_0;
    public static final int ic_rating_12 = R.drawable.ic_rating_12;
    public static final int ic_rating_16 = R.drawable.ic_rating_16;
    public static final int ic_rating_18 = R.drawable.ic_rating_18;
    public static final int ic_rating_7 = R.drawable.ic_rating_7;
    public static final int ic_rating_none = R.drawable.ic_rating_none;
    /**
     * One drawable per digit. Pick them through an explicit table indexed by the digit, not by
     * adding the digit to number0, since resource ids are not promised to be consecutive.
     */
    public static final int number0 = R.drawable.number0;
    public static final int number1 = R.drawable.number1;
    public static final int number2 = R.drawable.number2;
    public static final int number3 = R.drawable.number3;
    public static final int number4 = R.drawable.number4;
    public static final int number5 = R.drawable.number5;
    public static final int number6 = R.drawable.number6;
    public static final int number7 = R.drawable.number7;
    public static final int number8 = R.drawable.number8;
    public static final int number9 = R.drawable.number9;
    public static final int placeholderImage = R.drawable.placeholder_image;
    /**
     * Two separate foregrounds, one marked Rtl; nothing here chooses between them.
     */
    public static final int previewForeground = R.drawable.preview_foreground;
    public static final int previewForegroundRtl = R.drawable.preview_foreground_rtl;
    public static final int preview_placeholder = R.drawable.preview_placeholder;
    public static final int selector_rounded_white_2dp = R.drawable.selector_rounded_white_2dp;
    public static final int timeIcon = R.drawable.time_icon;
}
