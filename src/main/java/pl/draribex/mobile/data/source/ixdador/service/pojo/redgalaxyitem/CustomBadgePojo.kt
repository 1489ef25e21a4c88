package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

/**
 * Properties are val with null initialisers, so values come only from the JSON adapter.
 */
class CustomBadgePojo {

    @Json(name = "id")
    val id: Int? = null

    @Json(name = "key")
    val key: String? = null

    @Json(name = "name")
    val name: String? = null
}
