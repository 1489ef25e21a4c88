/*
 * Model for buying a season: its id, its payment schedules and whether to show login or start a
 * purchase, with a leanback DiffCallback.
 */
package seasons

import androidx.leanback.widget.DiffCallback
import model.PaymentSchedule

data class BuySeasonUiModel(
    val seasonId: Int,
    val paymentSchedules: List<PaymentSchedule>,
    val actionType: ActionType,
) {

    enum class ActionType {
        SHOW_LOGIN,
        PURCHASE_PROCESS,
    }

    companion object {
        val diffCallback: DiffCallback<BuySeasonUiModel> = object : DiffCallback<BuySeasonUiModel>() {
            override fun areContentsTheSame(
                oldItem: BuySeasonUiModel,
                newItem: BuySeasonUiModel
            ): Boolean = oldItem == newItem

            // Identity is seasonId alone, so new schedules or a new action for the same season
            // count as changed contents.
            override fun areItemsTheSame(
                oldItem: BuySeasonUiModel,
                newItem: BuySeasonUiModel
            ): Boolean = oldItem.seasonId == newItem.seasonId
        }
    }
}
