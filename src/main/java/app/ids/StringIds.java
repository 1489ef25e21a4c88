/*
 * Aliases string ids from app.ids.R in ASCII order; names such as details_title keep their snake
 * case and sort as written. A second StringIds lives in app.i18n on app.R, so a class using both
 * must qualify one, and a removed string breaks compilation here.
 */
package app.ids;

/**
 * String resources; each value is a translation key that I18nManager translates.
 */
public abstract class StringIds {
    public static final int bookmarkStartFromBeginning = R.string.bookmark_start_from_beginning;
    public static final int bookmarkStartFromBookmark = R.string.bookmark_start_from_bookmark;
    public static final int bookmarkSubtitle = R.string.bookmark_subtitle;
    public static final int details_duration = R.string.details_duration;
    public static final int details_price = R.string.details_price;
    public static final int details_rating = R.string.details_rating;
    public static final int details_title = R.string.details_title;
    public static final int editProfileCancel = R.string.edit_profile_cancel;
    public static final int editProfileConfirm = R.string.edit_profile_confirm;
    public static final int editProfileDelete = R.string.edit_profile_delete;
    public static final int editProfileError = R.string.edit_profile_error;
    public static final int editProfileSave = R.string.edit_profile_save;
    /**
     * The keypad button and label keys are separate resources; the digit is part of each name, not
     * an index.
     */
    public static final int keypadButton1Text = R.string.keypad_button1_text;
    public static final int keypadButton2Text = R.string.keypad_button2_text;
    public static final int keypadDisplayText = R.string.keypad_display_text;
    public static final int keypadLabel1Text = R.string.keypad_label1_text;
    public static final int keypadLabel2Text = R.string.keypad_label2_text;
}
