/*
 * Holds a single nullable Int id read from the "id" key.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

class ProductNextEpisodePojo {

    @Json(name = "id")
    internal var id: Int? = null
}
