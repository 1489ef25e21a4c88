/*
 * Maps subtitle URIs, subtitle type enums and stream formats to MIME type strings; subtitle inputs
 * that match nothing get "text/x-unknown".
 */
package app.player2

import android.net.Uri
import com.ixdador.player.lib.DataSourceDescription

internal object SubtitleMimeTypes {

    fun mimeTypeFromUri(subtitleUri: Uri): String {
        // Matching is on the whole URI string and is case-sensitive, so "sub.vtt?x=1" or "SUB.VTT"
        // fall to the unknown type.
        val u = subtitleUri.toString()
        return when {
            u.endsWith(".vtt") -> "text/vtt"
            u.endsWith(".xml") -> "application/ttml+xml"
            u.endsWith(".ass") -> "text/x-ssa"
            else -> "text/x-unknown"
        }
    }

    fun subtitleMimeType(mimeType: DataSourceDescription.SubtitleType): String = when (mimeType) {
        DataSourceDescription.SubtitleType.VTT -> "text/vtt"
        DataSourceDescription.SubtitleType.XSSA -> "text/x-ssa"
        DataSourceDescription.SubtitleType.TTML -> "application/ttml+xml"
        else -> "text/x-unknown"
    }

    /**
     * Exhaustive without else, so every StreamFormat value has a container type here.
     */
    fun containerMimeType(mimeType: DataSourceDescription.StreamFormat): String = when (mimeType) {
        DataSourceDescription.StreamFormat.DASH -> "application/dash+xml"
        DataSourceDescription.StreamFormat.MP4 -> "application/mp4"
        DataSourceDescription.StreamFormat.HLS -> "application/x-mpegURL"
    }
}
