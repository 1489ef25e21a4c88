/*
 * Supplies Product suggestions to the system search. search blocks on SearchAllUseCase for the
 * first page of results, the base class keeps only the items the subclass's matches accepts, and
 * populateCursor turns each kept product into one row of title, details, card image, year,
 * duration and id. The class stays abstract because the filter rule in matches is left to
 * subclasses.
 */
package pl.draribex.mobile.tv.ui.gui.search.external.product

import android.app.SearchManager
import android.database.MatrixCursor
import android.net.Uri
import app.catalog.ContentItem
import app.catalog.Product
import app.ids.ResourceIds2
import logging.Logger
import org.koin.android.ext.android.inject
import pl.draribex.mobile.domain.interactor.ixdador.search.SearchAllUseCase
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.UrlProvider
import pl.draribex.mobile.tv.ui.gui.search.external.SearchSuggestionProvider
import pl.draribex.mobile.tv.ui.gui.search.external.SuggestionColumns
import ui.detail.SearchResultUiModel

abstract class ProductSearchProvider : SearchSuggestionProvider<Product>() {

    /**
     * Despite its name this holds an image URL, resolved once on first use from the default image
     * resource, and used as the card image when a product has no cover.
     */
    private val defaultTitle: String by lazy {
        UrlProvider.resolveUrl(
            AppResources.resources,
            ResourceIds2.defaultImage
        )
    }
    protected val searchInteractor: SearchAllUseCase by inject()

    /**
     * Queries the api for the given query and returns the results
     */
    override fun search(query: String): List<Product> {
        // Page index 0, so only the first page of results is offered; blockingGet holds the query
        // call until the result arrives and rethrows any error.
        val pagination = searchInteractor.searchAll(query, 0).blockingGet()
        Logger.log("Fetched ${pagination.items.size} product results")
        return pagination.items
    }

    override fun populateCursor(cursor: MatrixCursor, item: Product) {
        // The cast requires every Product passed here to also be a ContentItem;
        // SearchResultUiModel supplies the details line.
        val uiItem = SearchResultUiModel(item as ContentItem)

        // Fall back to a default image when the product has no cover
        val imagePath = Uri
            .parse(uiItem.product.imageCover16x9Uri)
            .toString()
            .takeIf { it.isNotEmpty() } ?: defaultTitle
        cursor.newRow().apply {
            add(SuggestionColumns.text1Column, uiItem.product.title)
            add(SuggestionColumns.text2Column, uiItem.details)
            add(SuggestionColumns.resultCardImageColumn, imagePath)
            add(SuggestionColumns.productionYearColumn, uiItem.product.year)
            // Scales by 1000 into the milliseconds the duration column expects, so 5400 becomes
            // 5400000.
            add(SuggestionColumns.durationColumn, uiItem.product.duration * 1000)
            // The product id goes into the data-id column as a string, so a chosen suggestion
            // carries it.
            add(
                SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID,
                uiItem.product.id.toString()
            )
        }
    }
}
