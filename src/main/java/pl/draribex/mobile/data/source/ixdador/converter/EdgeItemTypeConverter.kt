/*
 * Maps each product type to one of a few lowercase item type names that the recommendation service
 * accepts.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.catalog.Product.ProductType

/**
 * The item type name that the Edge recommendation service takes for a product type.
 */
object EdgeItemTypeConverter {
    /**
     * Several types collapse to one name, so the mapping cannot be reversed. Types not listed
     * reach the else branch, which lowercases the enum name, so BUNDLE gives "bundle".
     */
    fun map(type: ProductType): String = when (type) {
        ProductType.VOD -> "vod"
        ProductType.SERIAL, ProductType.SEASON, ProductType.EPISODE -> "serial"
        ProductType.OTT_LIVE, ProductType.LIVE, ProductType.DVB_LIVE -> "live"
        ProductType.OTT_PROGRAMME, ProductType.DVB_PROGRAMME, ProductType.EPG -> "programme"
        else -> type.name.lowercase()
    }
}
