/*
 * Turns a search use-case result into SearchResultsUi. VOD-like products are filtered, converted
 * to 16x9 catalog items and grouped by content type into a map sorted in SearchContentType order.
 * Programmes, catch-ups and channels each become a one-entry map keyed by their type. Groups with
 * no items are left out, so an empty search gives four empty maps.
 */
package pl.draribex.mobile.tv.ui.gui.search

import app.catalog2.CatalogSection
import mapper.DefaultCatalogItemMapper
import pl.draribex.mobile.domain.interactor.ixdador.product.section.mapper.toCatalogItemModel
import app.catalog.model2.ProductItem
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchUseCase
import pl.draribex.mobile.tv.ui.gui.sections.toImageModel
import pl.draribex.mobile.tv.ui.gui.sections.toUiVideoKind
import pl.galverex.androidtv.catalog.sections.toItemUiModel
import app.catalog.Product
import app.catalog.Product.ProductType

abstract class SearchResultsMapper {

    companion object {
        /**
         * OTT programmes are dropped first, and any remaining type other than VOD, EPISODE or
         * SERIAL throws and aborts the whole mapping. The cast lets mapNotNull drop nulls but
         * throws for a non-null item that is not a ProductItem. Each tile takes its type ordinal
         * as index and gets width 16 and height 9 from splitting "16x9".
         */
        private fun toSortedResults(products: List<Product>) =
                products
                        .filter { it.type != ProductType.OTT_PROGRAMME }
                        .map { it.toCatalogItemModel("16x9", true, lazyMode) }
                        .mapNotNull { it as ProductItem? }
                        .groupBy(
                                {
                                    when (it.type) {
                                        ProductType.VOD -> SearchContentType.MOVIE
                                        ProductType.EPISODE -> SearchContentType.EPISODE
                                        ProductType.SERIAL -> SearchContentType.SERIES
                                        else -> throw Exception("Unknown search item ${it.type}")
                                    }
                                },
                                { item ->
                                    item.toImageModel().toItemUiModel(
                                        index = item.type.ordinal,
                                        itemWidth = "16x9".split("x")[0].toInt(),
                                        itemHeight = "16x9".split("x")[1].toInt(),
                                        catalogItemMapper = DefaultCatalogItemMapper(),
                                        previewType = toUiVideoKind(lazyMode)
                                    )
                                }
                        )
                        .toSortedMap()

        /**
         * Used both for the catalog item conversion and for the UI preview kind, so search tiles
         * get the NONE preview type.
         */
        private val lazyMode = CatalogSection.VideoPreviewType.NONE

        fun SearchUseCase.SearchResults.toSearchResults(): SearchResultsUi {
            return SearchResultsUi(
                    vods = toSortedResults(vods),
                    programmes = toResults(SearchContentType.PROGRAMMES, programmes),
                    catchups = toResults(SearchContentType.CATCH_UP, catchUps),
                    channels = toResults(SearchContentType.CHANNELS, channels)
            )
        }

        /**
         * An empty list yields an empty map rather than a key with no items; for example, no
         * channels gives an empty channels map.
         */
        private fun <T> toResults(key: SearchContentType, list: List<T>): Map<SearchContentType, List<T>> = mapOf(key to list).nonEmptyGroups()

        private fun <T> Map<SearchContentType, List<T>>.nonEmptyGroups() = filter { it.value.any() }
    }

}
