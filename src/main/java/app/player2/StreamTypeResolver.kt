/*
 * Guesses a stream format from the file extension in a URI, falling back to the caller's default
 * format when the extension is not in the table.
 */
package app.player2

import android.net.Uri
import android.webkit.MimeTypeMap
import com.ixdador.player.lib.DataSourceDescription
import java.util.Locale

internal object StreamTypeResolver {
    private val extensionTypes = hashMapOf(
        "mpd" to DataSourceDescription.StreamFormat.DASH,
        "mp4" to DataSourceDescription.StreamFormat.MP4,
        "m3u8" to DataSourceDescription.StreamFormat.HLS
    )

    fun resolveStreamType(
        uri: Uri,
        defaultType: DataSourceDescription.StreamFormat
    ): DataSourceDescription.StreamFormat {
        // Locale.ROOT lowercasing makes "Video.MPD" resolve to DASH on any device locale.
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.ROOT)
        return extensionTypes[extension] ?: defaultType
    }
}
