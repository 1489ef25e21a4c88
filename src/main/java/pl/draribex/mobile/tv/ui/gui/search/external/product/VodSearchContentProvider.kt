/*
 * Offers as suggestions only Vod products that have at least one payment schedule.
 */
package pl.draribex.mobile.tv.ui.gui.search.external.product

import app.catalog.Product
import app.model.episode.Vod

class VodSearchContentProvider : ProductSearchProvider() {

    override fun matches(item: Product): Boolean {
        return item is Vod && item.paymentSchedules.isNotEmpty()
    }
}
