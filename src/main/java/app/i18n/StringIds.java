/*
 * Holds one key, taken from app.R rather than the app.ids.R that app.ids.StringIds uses.
 */
package app.i18n;

import app.R;

/**
 * String resources; each value is a translation key that I18nManager translates.
 */
public abstract class StringIds {
    public static final int parentalPictogramTitle = R.string.parental_pictogram_title;
}
