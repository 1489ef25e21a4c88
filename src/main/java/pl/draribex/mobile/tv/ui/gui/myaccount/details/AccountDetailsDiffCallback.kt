package pl.draribex.mobile.tv.ui.gui.myaccount.details

import app.agreement.Agreement
import androidx.recyclerview.widget.DiffUtil

/**
 * Rows keep identity by id; any other field change rebinds the row instead of replacing
 * it.
 */
class AccountDetailsDiffCallback : DiffUtil.ItemCallback<Agreement>() {
    override fun areItemsTheSame(oldItem: Agreement, newItem: Agreement): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Agreement, newItem: Agreement): Boolean {
        // Relies on Agreement equality, so it must compare all displayed fields.
        return oldItem == newItem
    }
}
