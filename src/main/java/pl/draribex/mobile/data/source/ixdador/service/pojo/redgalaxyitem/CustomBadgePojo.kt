package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

/**
 * Properties are vars with null initialisers, so values come only from the JSON adapter.
 */
class CustomBadgePojo {

    @Json(name = "id")
    var id: Int? = null

    @Json(name = "key")
    var key: String? = null

    @Json(name = "name")
    var name: String? = null
}
