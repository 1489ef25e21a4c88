/*
 * Paging metadata from the "meta" object, carrying only a nullable total count.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

class AllProductsMetadataPojo {
    @Json(name = "totalCount")
    internal var totalCount: Int? = null
}
