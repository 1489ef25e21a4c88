package pl.galverex.androidtv.catalog.presenter

import androidx.leanback.widget.Presenter
import viewbinding.RootProvider

/**
 * The holder's view is always the root of the given RootProvider.
 */
public open class ViewBindingViewHolder(public val binding: RootProvider) : Presenter.ViewHolder(binding.root)
