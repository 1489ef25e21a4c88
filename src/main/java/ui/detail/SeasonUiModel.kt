/*
 * Holds one season entry for a season list, including its selection and payment data. withSelected
 * gives a new copy only when the selection flag actually changes, and the diff callback matches
 * seasons by id while comparing contents through data class equality.
 */
package ui.detail

import androidx.leanback.widget.DiffCallback
import app.catalog2.Season
import model.PaymentSchedule
import seasons.BuySeasonUiModel

data class SeasonUiModel(
    private val season: Season,
    val id: Int,
    var title: String,
    val isSelected: Boolean,
    val number: Int,
    private val isPayable: Boolean,
    private val isPaid: Boolean = false,
    private val paymentSchedules: List<PaymentSchedule> = emptyList(),
    private val buySeasonUiModel: BuySeasonUiModel? = null,
) {
    /**
     * Returns the same instance when the flag already matches, so the list sees an identical
     * object. Otherwise only isSelected differs in the copy.
     */
    fun withSelected(isSelected: Boolean): SeasonUiModel {
        return if (this.isSelected == isSelected) {
            this
        } else {
            copy(isSelected = isSelected)
        }
    }

    companion object {
        val diffCallback = object : DiffCallback<SeasonUiModel>() {
            override fun areItemsTheSame(
                oldItem: SeasonUiModel,
                newItem: SeasonUiModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SeasonUiModel,
                newItem: SeasonUiModel
            ): Boolean {
                // Equality covers every constructor value, including the mutable title, so
                // renaming a season marks its contents as changed.
                return oldItem == newItem
            }
        }
    }
}
