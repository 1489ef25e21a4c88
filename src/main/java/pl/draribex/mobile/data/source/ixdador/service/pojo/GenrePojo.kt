/*
 * Genre with id, key and name, each mapped by Moshi to the JSON key of the same name.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import com.squareup.moshi.Json

internal class GenrePojo {
    @Json(name = "id")
    internal var id: Int? = null

    @Json(name = "key")
    internal var key: String? = null

    @Json(name = "name")
    internal var name: String? = null
}
