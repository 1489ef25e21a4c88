/*
 * Holds the R string ids of the episode, season and settings title labels.
 */
package strings;

import app.R;

/**
 * String resources; each value is a translation key.
 */
public abstract class StringIds {
    public static final int episode = R.string.episode;
    public static final int season = R.string.season;
    public static final int settingsTitle = R.string.settings_title;
}
