/*
 * Aliases drawable ids from app.ids.R under shorter names, in ASCII order with capitals first.
 * Each value is only an int id that code turns into a drawable through getDrawable or a view's
 * image or background resource, and a removed drawable breaks compilation here rather than at run
 * time.
 */
package app.ids;

/**
 * Drawables: age-rating icons, action icons and backgrounds.
 */
public abstract class AgeRatingResources {
    /**
     * Name order puts AGE_7 after AGE_18; the values are unrelated ids, so nothing can be derived
     * by comparing them.
     */
    public static final int AGE_0 = R.drawable.age_0;
    public static final int AGE_12 = R.drawable.age_12;
    public static final int AGE_16 = R.drawable.age_16;
    public static final int AGE_18 = R.drawable.age_18;
    public static final int AGE_7 = R.drawable.age_7;
    /**
     * NONE names a real drawable id; 0, not NONE, is the invalid resource id.
     */
    public static final int NONE = R.drawable.none;
    public static final int addToListIcon = R.drawable.add_to_list_icon;
    public static final int ageRatingLarge = R.drawable.age_rating_large;
    public static final int ageRatingSmall = R.drawable.age_rating_small;
    public static final int background = R.drawable.background;
    public static final int bingeWatchingBackground = R.drawable.binge_watching_background;
    public static final int channelRowBackground = R.drawable.channel_row_background;
    public static final int downloadIcon = R.drawable.download_icon;
    public static final int freeTrialIcon = R.drawable.free_trial_icon;
    public static final int headerIcon = R.drawable.header_icon;
    public static final int infoIcon = R.drawable.info_icon;
    public static final int keypadBackspaceIcon = R.drawable.keypad_backspace_icon;
    /**
     * ltrBackground and rtlBackground are separate ids, as are the Rtl menu backgrounds below;
     * nothing here picks between them by layout direction.
     */
    public static final int ltrBackground = R.drawable.ltr_background;
    public static final int menuCollapsedBackground = R.drawable.menu_collapsed_background;
    public static final int menuCollapsedBackgroundRtl = R.drawable.menu_collapsed_background_rtl;
    public static final int menuExpandedBackground = R.drawable.menu_expanded_background;
    public static final int menuExpandedBackgroundRtl = R.drawable.menu_expanded_background_rtl;
    public static final int menuIconError = R.drawable.menu_icon_error;
    public static final int menuIconPlaceholder = R.drawable.menu_icon_placeholder;
    public static final int playIcon = R.drawable.play_icon;
    public static final int profileIcon = R.drawable.profile_icon;
    public static final int progressDrawable = R.drawable.progress_drawable;
    public static final int purchaseIcon = R.drawable.purchase_icon;
    public static final int rentIcon = R.drawable.rent_icon;
    public static final int rtlBackground = R.drawable.rtl_background;
    public static final int shareIcon = R.drawable.share_icon;
    public static final int titleIcon = R.drawable.title_icon;
}
