/*
 * A single nullable field bound by Moshi to the JSON key src.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json

/**
 * A DASH manifest of a playlist.
 */
class DashSourcePojo {
    @Json(name = "src") var src: String? = null
}
