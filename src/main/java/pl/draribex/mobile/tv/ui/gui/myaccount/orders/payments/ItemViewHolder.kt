/*
 * Holds one payment row, built through create, which inflates InfoRowsBinding without attaching it
 * to the parent.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.InfoRowsBinding
import model.PaymentItem
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountAdapter

class ItemViewHolder private constructor(private val binding: InfoRowsBinding) :
	MyAccountAdapter.ItemViewHolder.ContentViewHolder(binding.root) {

	companion object {
		fun create(parent: ViewGroup) =
			InfoRowsBinding.inflate(LayoutInflater.from(parent.context), parent, false).run { ItemViewHolder(this) }
	}

	/**
	 * Sets the row's data and listeners on the root view, then executePendingBindings applies the
	 * binding immediately rather than on the next frame.
	 */
	fun bind(item: PaymentItem, onClickListener: View.OnClickListener, onFocusChangeListener: View.OnFocusChangeListener) {
		binding.setRowItem(item)
		binding.root.setOnClickListener(onClickListener)
		binding.root.onFocusChangeListener = onFocusChangeListener
		binding.executePendingBindings()
	}

}
