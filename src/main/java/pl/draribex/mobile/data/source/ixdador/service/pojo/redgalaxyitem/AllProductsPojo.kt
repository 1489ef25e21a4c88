/*
 * Product list page: item entries plus metadata whose totalCount comes from the "meta" key.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

class AllProductsPojo {

    @Json(name = "items")
    internal var items: List<IxdaDorItemPojo>? = null

    @Json(name = "meta")
    internal var meta: AllProductsMetadataPojo? = null
}
