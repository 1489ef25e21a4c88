/*
 * Season with an id, serial info, and seasonNumber taken from the "number" JSON key.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

class ProductSeasonPojo {
    var id: Int? = null
    @Json(name = "number")
    var seasonNumber: Int? = null
    var serial: ProductSeasonSerialPojo? = null
}
