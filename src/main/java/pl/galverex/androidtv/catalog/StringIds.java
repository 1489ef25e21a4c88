/*
 * Re-exports R.string ids for card badges, episode and season labels, duration texts and
 * placeholders, so catalog code names them from one class.
 */
package pl.galverex.androidtv.catalog;

/**
 * String resources; each value is a translation key that I18nManager translates.
 */
public abstract class StringIds {
    public static final int badge_expiring = R.string.badge_expiring;
    public static final int badge_live = R.string.badge_live;
    public static final int badge_new = R.string.badge_new;
    public static final int days = R.string.days;
    public static final int episodeNo = R.string.episode_no;
    public static final int episodeSeason = R.string.episode_season;
    public static final int grid_section_title = R.string.grid_section_title;
    public static final int moreLabel = R.string.more_label;
    public static final int paidLabel = R.string.paid_label;
    public static final int seasonsCount = R.string.seasons_count;
    /**
     * Hours and minutes each come in a plain form and a Limit form, four separate keys, so the
     * code formatting a duration picks which pair to use.
     */
    public static final int timeHour = R.string.time_hour;
    public static final int timeHourLimit = R.string.time_hour_limit;
    public static final int timeMinute = R.string.time_minute;
    public static final int timeMinuteLimit = R.string.time_minute_limit;
    public static final int titlePlaceholder = R.string.title_placeholder;
}
