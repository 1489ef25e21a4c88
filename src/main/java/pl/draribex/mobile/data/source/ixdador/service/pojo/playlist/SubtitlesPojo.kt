/*
 * One subtitle track: its language, and the JSON "url" value stored as src.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json

class SubtitlesPojo {
    @Json(name = "language")
    var language: String? = null

    @Json(name = "url")
    var src: String? = null
}
