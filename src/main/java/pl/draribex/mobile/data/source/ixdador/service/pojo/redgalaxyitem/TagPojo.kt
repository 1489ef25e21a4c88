/*
 * Moshi maps the JSON name key; it stays null when absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

/**
 * A tag of an item.
 */
class TagPojo {
    @Json(name = "name") var name: String? = null
}
