/*
 * Stream sources keyed by format in JSON: both DASH lists use DashSourcePojo, while "MP4" uses
 * Mp4SourcePojo.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json

class SourcesPojo {
    @Json(name = "DASH_HEVC")
    var dashHevcSources: List<DashSourcePojo>? = null

    @Json(name = "DASH")
    var dashSources: List<DashSourcePojo>? = null

    @Json(name = "MP4")
    var mp4Sources: List<Mp4SourcePojo>? = null
}
