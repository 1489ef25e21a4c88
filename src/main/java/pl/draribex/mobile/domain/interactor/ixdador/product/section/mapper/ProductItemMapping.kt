package pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper

import app.catalog.Product
import app.catalog.model2.ProductItem
import app.catalog2.CatalogSection

/**
 * The product's catalog tile as a product item; null when the product maps to no tile or to a
 * tile that is not a product item.
 */
fun Product.toProductItem(
    tilesAspect: String,
    showTileTitle: Boolean,
    previewType: CatalogSection.VideoPreviewType
): ProductItem? = toCatalogItemModel(tilesAspect, showTileTitle, previewType) as? ProductItem
