/*
 * Republishes this package's R.string ids under camel-case names, so other code reaches the audio
 * strings, the episodes title and the update dialog's title and message through one class.
 */
package ids;

/**
 * Ids of this package.
 */
public abstract class ResourceIds {
    public static final int audioDescription = R.string.audio_description;
    public static final int audioDubbing = R.string.audio_dubbing;
    public static final int audioLector = R.string.audio_lector;
    public static final int audioOriginal = R.string.audio_original;
    public static final int episodesTitle = R.string.episodes_title;
    public static final int updateDialogMessage = R.string.update_dialog_message;
    public static final int updateDialogTitle = R.string.update_dialog_title;
}
