/*
 * Holds the payments list header row. It inflates DetailsBindingBase without attaching it to the
 * parent and binds no data, and its private constructor leaves create as the only way to build it.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.DetailsBindingBase
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountAdapter

class HeaderViewHolder private constructor(private val binding: DetailsBindingBase) :
	MyAccountAdapter.ItemViewHolder.HeaderViewHolder(binding.root) {

	companion object {
		fun create(parent: ViewGroup) =
			DetailsBindingBase.inflate(LayoutInflater.from(parent.context), parent, false).run { HeaderViewHolder(this) }
	}

}
