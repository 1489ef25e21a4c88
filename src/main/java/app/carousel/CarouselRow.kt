/*
 * Extends OneLineCard, passes all nine constructor arguments to it unchanged, and adds one mutable
 * function field.
 */
package app.carousel

import androidx.leanback.widget.ArrayObjectAdapter
import app.card.oneline.OneLineCard
import spacing.ItemSpacing

class CarouselRow(
    view: Int,
    enabled: Boolean,
    data: String?,
    rating: Int,
    runtime: Int,
    releaseDate: Int,
    trailer: Int,
    adapter: ArrayObjectAdapter,
    oneLineUiConfig: ItemSpacing
) : OneLineCard(view, enabled, data, rating, runtime, releaseDate, trailer, adapter, oneLineUiConfig) {

    /**
     * Stays null until assigned, and its argument and result types are unchecked.
     */
    var content: Function1<*, *>? = null
}
