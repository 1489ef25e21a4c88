/*
 * Models each track choice as a sealed hierarchy covering fixed or auto resolutions, audio,
 * language or off text, and playback speed. All of them share a formatId, a visible flag, an
 * optional (group, track) location and a mutable selected flag. When no id is given, each family
 * builds one from its own fields, so entries built from the same Format fields get equal ids.
 */
package mileren

sealed class TrackFormat(val formatId: String, val visible: Boolean, val trackLocation: Pair<Int, Int>?) {
    /**
     * Fallback id is v-width-height-bitrate.
     */
    sealed class ResolutionTrackFormat(
        formatId: String?,
        open val width: Int,
        open val height: Int,
        open val bitrate: Int,
        visible: Boolean,
        trackLocation: Pair<Int, Int>?
    ) : TrackFormat(formatId ?: "v-$width-$height-$bitrate", visible, trackLocation) {
        class FixedResolutionTrackFormat(
            formatId: String?,
            override val width: Int,
            override val height: Int,
            override val bitrate: Int,
            visible: Boolean = true,
            trackLocation: Pair<Int, Int>? = null
        ) : ResolutionTrackFormat(formatId, width, height, bitrate, visible, trackLocation)

        /**
         * Width and height of -1 are placeholders; the target size is kept in the requested fields
         * instead.
         */
        class AutoResolutionTrackFormat(
            val requestedWidth: Int,
            val requestedHeight: Int
        ) : ResolutionTrackFormat(formatId = "auto", width = -1, height = -1, bitrate = 0, visible = true, trackLocation = null)

    }

    /**
     * Bitrate only feeds the fallback id a-language-bitrate.
     */
    class AudioTrackFormat(
        formatId: String?,
        val language: String,
        val label: String = "",
        private val bitrate: Int,
        visible: Boolean = true,
        trackLocation: Pair<Int, Int>? = null
    ) : TrackFormat(formatId ?: "a-$language-$bitrate", visible, trackLocation)

    /**
     * Fallback id is t-language, so id-less tracks in one language share an id.
     */
    sealed class TextTrackFormat(
        formatId: String?,
        open val language: String,
        open val label: String,
        visible: Boolean,
        trackLocation: Pair<Int, Int>?
    ) : TrackFormat(formatId ?: "t-$language", visible, trackLocation) {
        class OffTextTrackFormat : TextTrackFormat(formatId = "", language = "", label = "", visible = true, trackLocation = null)
        class LanguageTextTrackFormat(
            formatId: String?,
            override val language: String,
            override val label: String = "",
            visible: Boolean = true,
            trackLocation: Pair<Int, Int>? = null
        ) : TextTrackFormat(formatId, language, label, visible, trackLocation)
    }

    /**
     * As a data class, equality rests on multiplier alone; the id uses Float's string form, for
     * example vs-0.25.
     */
    data class VideoSpeedTrackFormat(
        val multiplier: Float,
    ) : TrackFormat(formatId = "vs-$multiplier", visible = true, trackLocation = null)

    /**
     * Starts false and is set after construction.
     */
    var selected: Boolean = false
}
