/*
 * Moshi-mapped holder for playback preview JSON; the "sprites" key fills stripes.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.Json

class PlaybackPreviewPojo {
    @Json(name = "sprites")
    var stripes: StripesPojo? = null

    @Json(name = "preview")
    var videoPreview: VideoPreviewPojo? = null
}
