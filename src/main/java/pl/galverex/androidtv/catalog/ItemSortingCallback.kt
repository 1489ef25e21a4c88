/*
 * Opens the grid section for a selected grid tab once its TabbedGridSection is found. Layout
 * values come from the tab's GridItemSpec, and sorting comes from the section's current value.
 */
package pl.galverex.androidtv.catalog

import catalog.section.TabbedGridSection
import catalog.section.GridItemSpec
import buttons.ButtonViewModel

internal class ItemSortingCallback<DEEPLINK> internal constructor(
        private val spec: CatalogGridFragment<DEEPLINK>, private val viewPagerItem: ButtonViewModel) : Function1<TabbedGridSection, Unit> {
    override fun invoke(it: TabbedGridSection) {
        val pagingSpec = viewPagerItem.data as GridItemSpec
        spec.openGridSection(pagingSpec.columns, pagingSpec.rows, pagingSpec.minSpan, pagingSpec.maxSpan,
                pagingSpec.subtitle, it.sorting, pagingSpec.grouped, pagingSpec.previewType)
    }
}
