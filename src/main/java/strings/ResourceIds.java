/*
 * Holds the player settings keys for audio, quality and subtitles as string constants, so callers
 * share one spelling.
 */
package strings;

/**
 * Translation keys that I18nManager.translate looks up.
 */
public abstract class ResourceIds {
    public static final String playerSettingsAudio = "PLAYER_SETTINGS_AUDIO";
    public static final String playerSettingsQuality = "PLAYER_SETTINGS_QUALITY";
    public static final String playerSettingsSubtitles = "PLAYER_SETTINGS_SUBTITLES";
}
