/*
 * Playlist response root holding DRM info, stream sources and subtitles; any field absent from the
 * JSON stays null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playlist

import com.squareup.moshi.Json

class ProductPlayListPojo {
    @Json(name = "drm")
    var drm: DrmPojo? = null

    @Json(name = "sources")
    var sources: SourcesPojo? = null

    @Json(name = "subtitles")
    var subtitles: List<SubtitlesPojo>? = null
}
