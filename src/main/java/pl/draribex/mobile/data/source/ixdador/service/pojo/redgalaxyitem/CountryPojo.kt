/*
 * A single nullable name field that Moshi fills from JSON.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

/**
 * A production country of an item.
 */
class CountryPojo {
    @Json(name = "name") var name: String? = null
}
