package pl.galverex.androidtv.catalog.presenter

import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding

/**
 * The holder's view is always the root of the given ViewBinding.
 */
public open class ViewBindingViewHolder(public val binding: ViewBinding) : Presenter.ViewHolder(binding.root)
