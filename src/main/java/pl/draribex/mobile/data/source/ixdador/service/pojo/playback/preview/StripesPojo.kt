/*
 * Groups a stripes config with the entry list read from JSON key "sprites".
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.playback.preview

import com.squareup.moshi.Json

class StripesPojo {

    @Json(name = "config")
    var config: StripesConfigPojo? = null

    @Json(name = "sprites")
    var data: List<StripesDataPojo>? = null
}
