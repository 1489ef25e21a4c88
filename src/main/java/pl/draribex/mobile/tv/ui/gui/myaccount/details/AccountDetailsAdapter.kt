/*
 * Shows a list of Agreement items as check-box rows: each submitted list is diffed with
 * AccountDetailsDiffCallback, new rows come from AccountDetailsViewHolder.create, and binding
 * hands the agreement at that position to the row's generated data binding.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.details

import app.agreement.Agreement
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckBoxTextBinding

class AccountDetailsAdapter :
    ListAdapter<Agreement, AccountDetailsAdapter.AccountDetailsViewHolder>(
        AccountDetailsDiffCallback(),
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountDetailsViewHolder =
        AccountDetailsViewHolder.create(parent)

    override fun onBindViewHolder(holder: AccountDetailsViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class AccountDetailsViewHolder private constructor(private val binding: CheckBoxTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Agreement) {
            binding.setItem(item)
            // Applies the pending binding now instead of on the next frame, so a recycled row is
            // measured with the new agreement, not the old one.
            binding.executePendingBindings()
        }

        companion object {
            fun create(parent: ViewGroup): AccountDetailsViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                // The row is not attached here because RecyclerView attaches it; the parent only
                // supplies layout params.
                val binding = CheckBoxTextBinding.inflate(layoutInflater, parent, false)
                return AccountDetailsViewHolder(binding)
            }
        }
    }
}
