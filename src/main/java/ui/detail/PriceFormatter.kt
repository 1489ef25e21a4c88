/*
 * Turns payment schedules into a display price string. formatProductPrice returns empty text when
 * the price is hidden or the product is not a ContentItem2. Otherwise, the schedule picked by
 * selectLowestRank gives its rank as an Int to UiRawData.Price, which RawDataFormatter formats.
 */
package ui.detail

import app.catalog.ContentItem2
import app.catalog.Playable
import model.PaymentSchedule
import model.selectLowestRank
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData

object PriceFormatter {

    fun formatProductPrice(product: Playable, hidePrice: Boolean): String = when {
        hidePrice -> ""
        product is ContentItem2 -> formatPrice(product.paymentSchedules) ?: ""
        else -> ""
    }

    fun formatPrice(paymentSchedules: List<PaymentSchedule>) = createPrice(paymentSchedules)?.let {
        RawDataFormatter.formatRawData(
            AppResources.resources,
            arrayOf(it)
        )?.toString()
    }.orEmpty()

    /**
     * Returns null when selectLowestRank yields no schedule or that schedule's rank is null;
     * formatPrice then falls back to an empty string.
     */
    fun createPrice(paymentSchedules: List<PaymentSchedule>) = selectLowestRank(paymentSchedules)?.rank?.let { rank ->
        UiRawData.Price(rank.toInt())
    }

}
