/*
 * Gathers the credit labels, the tag, subtitle and audio labels, both modal button texts and the
 * now-playing text as static ints, listed in alphabetical order of field name.
 */
package ids;

/**
 * String resources; each value is a translation key that I18nManager translates.
 */
public abstract class StringIds {
    /**
     * Each field refers to the snake_case resource of the same words, so renaming a resource
     * breaks its line here.
     */
    public static final int actorsLabel = R.string.actors_label;
    public static final int audioSpecialSupportLabel = R.string.audio_special_support_label;
    public static final int composersLabel = R.string.composers_label;
    public static final int directorsLabel = R.string.directors_label;
    public static final int modalButtonNegative = R.string.modal_button_negative;
    public static final int modalButtonPositive = R.string.modal_button_positive;
    public static final int nowPlaying = R.string.now_playing;
    public static final int producersLabel = R.string.producers_label;
    public static final int scriptwritersLabel = R.string.scriptwriters_label;
    public static final int subtitleLanguagesLabel = R.string.subtitle_languages_label;
    public static final int tagsLabel = R.string.tags_label;
}
