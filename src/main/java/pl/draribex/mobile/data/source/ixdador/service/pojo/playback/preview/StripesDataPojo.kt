/*
 * One JSON sprite entry: a nullable Long list "dts" plus a path string.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.Json

class StripesDataPojo {
    @Json(name = "dts")
    var dts: List<Long>? = null

    @Json(name = "path")
    var path: String? = null
}
