/*
 * Agreement as read from JSON by Moshi; every property is internal and nullable, so a missing key
 * leaves it null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

class AgreementPojo {
    @Json(name = "id")
    internal var id: Int? = null

    @Json(name = "name")
    internal var name: String? = null

    @Json(name = "obligatory")
    internal var obligatory: Boolean? = null

    @Json(name = "rank")
    internal var rank: Int? = null

    @Json(name = "type")
    internal var type: String? = null
}
