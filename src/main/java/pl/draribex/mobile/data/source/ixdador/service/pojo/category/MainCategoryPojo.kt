/*
 * Main category that Moshi fills from JSON: six nullable strings, each mapped to the key named in
 * its @Json annotation.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.category

import com.squareup.moshi.Json

class MainCategoryPojo {
    /**
     * Any key missing from the JSON leaves its property at null.
     */
    @Json(name = "id")
    internal var id: String? = null

    @Json(name = "key")
    internal var key: String? = null

    @Json(name = "label")
    internal var label: String? = null

    @Json(name = "name")
    internal var name: String? = null

    @Json(name = "slug")
    internal var slug: String? = null

    @Json(name = "type")
    internal var type: String? = null
}
