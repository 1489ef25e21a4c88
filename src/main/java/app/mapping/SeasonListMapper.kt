/*
 * Turns seasons into UI models, one per season in input order, marking which one is selected and
 * which are paid, and attaching a purchase offer where one applies. Paid state comes from matching
 * season ids against available items. Each title joins a localized season label with the season
 * number. As an RxJava Function4, it can be passed wherever a four-argument combining function is
 * expected.
 */
package app.mapping

import model.PaymentSchedule
import app.catalog2.Season
import app.ids.ResourceIds2
import app.menu.AvailableItem
import io.reactivex.functions.Function4
import pl.galverex.android.i18n.I18nManager
import seasons.BuySeasonUiModel
import ui.detail.SeasonUiModel

object SeasonListMapper : Function4<List<Season>, List<AvailableItem>, Int, Boolean, List<SeasonUiModel>> {
    override fun apply(
        seasons: List<Season>,
        paidItems: List<AvailableItem>,
        selectedSeasonId: Int,
        isLoggedIn: Boolean
    ): List<SeasonUiModel> {
        // If selectedSeasonId matches no season, none is selected; if several seasons share it,
        // all are marked.
        return seasons.map { season ->
            val isPaid = paidItems.any { it.id == season.id.toLong() }
            // isPayable mirrors isOnDemand, the same flag buildPurchaseInfo treats as payment
            // required.
            SeasonUiModel(
                season = season,
                id = season.id,
                title = "${I18nManager.getStringResource(ResourceIds2.seasonLabel)} ${season.number}",
                isSelected = season.id == selectedSeasonId,
                number = season.number,
                isPayable = season.isOnDemand,
                isPaid = isPaid,
                paymentSchedules = season.paymentSchedules,
                buySeasonUiModel = buildPurchaseInfo(
                    season.id,
                    isLoggedIn,
                    isPaid,
                    season.isOnDemand,
                    season.paymentSchedules
                )
            )
        }
    }

    // A purchase offer exists only for unpaid seasons that require payment and have payment schedules.
    private fun buildPurchaseInfo(
        seasonId: Int,
        isLoggedIn: Boolean,
        isPaid: Boolean,
        isPaymentRequired: Boolean,
        paymentSchedules: List<PaymentSchedule>
    ): BuySeasonUiModel? {
        // For example, an on-demand unpaid season with one schedule gets an offer, while a paid
        // season or one with an empty schedule list gets null.
        if (isPaid || paymentSchedules.isEmpty() || !isPaymentRequired) return null
        // Logged-out users get a login action instead of the purchase process.
        return BuySeasonUiModel(
            seasonId = seasonId,
            paymentSchedules = paymentSchedules,
            actionType = if (isLoggedIn) BuySeasonUiModel.ActionType.PURCHASE_PROCESS else BuySeasonUiModel.ActionType.SHOW_LOGIN
        )
    }
}
