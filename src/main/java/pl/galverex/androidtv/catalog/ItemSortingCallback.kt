package pl.galverex.androidtv.catalog

import catalog.section.CatalogSectionItem
import catalog.section.GridItemSpec
import pager.ViewPagerItem

/**
 * Reopens the pager item's grid section using the sorting now held by the found section item.
 * Everything else comes from the pager item's GridItemSpec.
 */
internal class ItemSortingCallback<DEEPLINK> internal constructor(
        private val spec: CatalogGridFragment<DEEPLINK>, private val viewPagerItem: ViewPagerItem) : Function1<CatalogSectionItem, Unit> {
    override fun invoke(it: CatalogSectionItem) {
        // Throws if the pager item's data is not a GridItemSpec.
        val pagingSpec = viewPagerItem.data as GridItemSpec
        spec.openGridSection(pagingSpec.numColumn, pagingSpec.sectionId, pagingSpec.id, pagingSpec.categoryId,
                pagingSpec.aspectRatio, it.sorting, pagingSpec.showTileTitle, pagingSpec.previewType)
    }
}
