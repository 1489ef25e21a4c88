/*
 * Moshi-bound holder whose fields are internal, so only this module reads them. Every field is
 * nullable and stays null when its key is missing.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

/**
 * One content advisor (age or content warning) of an item.
 */
class AdvisorPojo {
    @Json(name = "id") internal var id: Int? = null
    @Json(name = "key") internal var key: String? = null
    @Json(name = "name") internal var name: String? = null
    @Json(name = "rank") internal var rank: Int? = null
}
