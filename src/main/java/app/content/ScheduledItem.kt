/*
 * ContentItem that adds elements, paymentSchedules and a purchase flag, and uses lead as the base
 * description.
 */
package app.content

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.filters.MovieFilter

/**
 * The base class gets fixed blanks for the preview image, channel image, progress, duration,
 * schedules, badge, number and metadata.
 */
class ScheduledItem(
    id: Int,
    type: CatalogItemType,
    payload: Any?,
    title: String,
    image: String,
    private val lead: String,
    private val index: Int,
    isLocked: Boolean,
    val elements: List<*>,
    val paymentSchedules: List<*>,
    isPurchased: Boolean,
    paidProductInfo: PaidProductInfo,
    isTeaser: Boolean,
    tag: Any?,
    isWebViewRequired: Boolean
) : ContentItem(
    id, type, payload, title, image, "", 0, 0, isLocked, emptyList<Any>(), null, null, lead,
    MovieFilter.empty(), paidProductInfo, "", isTeaser, tag, isWebViewRequired
) {
    /**
     * Private setter, so only this class can change it.
     */
    var isPurchased: Boolean = isPurchased
        private set
}
