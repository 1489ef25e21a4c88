/*
 * Binds DayItem entries to date buttons in a Leanback row. createBinding inflates the item layout.
 * bindItem writes the item's name and selection state onto the button and sets a click handler
 * that reports the item's date to the listener. unbindItem removes that handler before the base
 * class cleanup runs.
 */
package app.catalog.date

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemSelectDateEpgBinding
import app.epg2.DayItem
import pl.galverex.androidtv.catalog.R
import pl.galverex.androidtv.catalog.presenter.DataBoundLeanbackViewHolder
import pl.galverex.androidtv.catalog.presenter.BasePresenter
import org.threeten.bp.ZonedDateTime

class DateEpgPresenter(private val clickListener: OnDateSelectedListener) : BasePresenter() {

    override fun createBinding(parent: ViewGroup?): ItemSelectDateEpgBinding {
        return DataBindingUtil.inflate<ItemSelectDateEpgBinding>(
            LayoutInflater.from(parent?.context),
            R.layout.item_select_date_epg, parent, false
        )
    }

    override fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?) {
        // The untyped item is cast to DayItem?, so any other type throws ClassCastException; a
        // null item is passed on and binds nothing.
        bindItem(viewHolder, item as DayItem?)
    }

    override fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {
        (viewHolder.binding as ItemSelectDateEpgBinding).button.setOnClickListener(null)
        super.unbindItem(viewHolder)
    }

    fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: DayItem?) {
        // When the item is null the button keeps whatever text, state and handler it had before.
        item?.let {
            (viewHolder.binding as ItemSelectDateEpgBinding).button.text = it.name
            (viewHolder.binding as ItemSelectDateEpgBinding).button.isActivated = it.isSelected
            (viewHolder.binding as ItemSelectDateEpgBinding).button.setOnClickListener {
                clickListener.onDateSelected(item.date)
            }
        }
    }

    interface OnDateSelectedListener {
        fun onDateSelected(date: ZonedDateTime)
    }
}
