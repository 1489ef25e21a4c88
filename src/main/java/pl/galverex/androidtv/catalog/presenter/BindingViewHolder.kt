package pl.galverex.androidtv.catalog.presenter

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding

/**
 * Leanback view holder that keeps the view binding of its view; the view is the binding's root.
 */
open class BindingViewHolder<T : ViewBinding>(val binding: T) : Presenter.ViewHolder(binding.root)
