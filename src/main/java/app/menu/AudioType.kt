/*
 * Lists the audio track kinds. fromName turns null or unmatched names into UNKNOWN.
 */
package app.menu

enum class AudioType {

    LECTOR,
    DUBBING,
    ORIGINAL,
    AUDIO_DESCRIPTION,
    UNKNOWN;

    companion object {
        fun fromName(name: String?): AudioType {
            return values().firstOrNull { it.name == name } ?: UNKNOWN
        }
    }

}
