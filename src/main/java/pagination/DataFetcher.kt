/*
 * Declares the one call a paging grid makes to load more items. fetch returns nothing, so results
 * can only arrive through whatever the implementation updates.
 */
package pagination

import app.catalog.models.PreviewType
import app.catalog.util.AbstractSortingType

/**
 * Asks for the next page of a grid section: [pageSize] is the number of items the grid holds so
 * far, [page] the number of items to load, and the spans and [dimensionsText] (e.g. "16x9")
 * describe the tiles wanted.
 */
interface DataFetcher {
    fun fetch(
        page: Int,
        pageSize: Int,
        sectionId: Int,
        minSpan: Int?,
        maxSpan: Int?,
        dimensionsText: String,
        sorting: AbstractSortingType,
        showTitle: Boolean,
        previewType: PreviewType
    )
}
