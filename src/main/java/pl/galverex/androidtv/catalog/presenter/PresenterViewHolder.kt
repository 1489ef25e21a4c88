package pl.galverex.androidtv.catalog.presenter

import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder used for store reference to binding object of card view.
 *
 * @property binding Binding object for ViewHolder.
 */
open class PresenterViewHolder(val binding: RecyclerView.ViewHolder) : Presenter.ViewHolder(binding.itemView)
