/*
 * Moshi fills src from JSON, and it stays null when the key is absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json

/**
 * A progressive MP4 file of a playlist.
 */
class Mp4SourcePojo {
    @Json(name = "src") var src: String? = null
}
