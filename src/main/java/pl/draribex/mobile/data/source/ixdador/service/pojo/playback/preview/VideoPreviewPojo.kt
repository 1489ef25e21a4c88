/*
 * Moshi binds the JSON url key to a mutable nullable field, which stays null when absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.Json

/**
 * The short video shown as an item's preview.
 */
class VideoPreviewPojo {
    @Json(name = "url") var url: String? = null
}
