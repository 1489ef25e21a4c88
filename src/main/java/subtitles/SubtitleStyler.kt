/*
 * Sets a SubtitleView's text size, either as a raw fraction or relative to the player default. It
 * also sets the caption colours, edge and typeface from a SubtitleStyle.
 */
package subtitles

import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.google.android.exoplayer2.ui.SubtitleView
import com.ixdador.ui.view.SubtitleStyle

/** Applies size and look settings to a player's subtitle view. */
object SubtitleStyler {

    /** The size is a fraction of the view height. */
    fun setFractionalSize(fraction: Float, subtitleView: SubtitleView) {
        subtitleView.setFractionalTextSize(fraction)
    }

    /** The size is a multiple of the player's default size; 1 gives the default. */
    fun setSizeAsMultipleDefault(multiple: Float, subtitleView: SubtitleView) {
        // For example, a multiple of 1.5 gives 1.5 times DEFAULT_TEXT_SIZE_FRACTION.
        subtitleView.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * multiple)
    }

    /**
     * Each call sets a complete new CaptionStyleCompat, so no earlier style setting survives.
     */
    fun applyStyle(style: SubtitleStyle, subtitleView: SubtitleView) {
        subtitleView.setStyle(
            CaptionStyleCompat(
                style.foregroundColor,
                style.backgroundColor,
                style.windowColor,
                style.edgeType,
                style.edgeColor,
                style.typeface
            )
        )
    }
}
