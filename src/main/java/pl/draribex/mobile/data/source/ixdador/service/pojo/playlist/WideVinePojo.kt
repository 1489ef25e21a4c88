/*
 * One nullable src field that Moshi reads from the playlist JSON.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json

/**
 * The Widevine licence server of a playlist.
 */
class WideVinePojo {
    @Json(name = "src") var src: String? = null
}
