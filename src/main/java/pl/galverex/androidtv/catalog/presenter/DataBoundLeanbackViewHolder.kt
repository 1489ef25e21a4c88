package pl.galverex.androidtv.catalog.presenter

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

/**
 * ViewHolder that store DataBinding instances.
 *
 * @param binding DataBinding that was initialized
 */
open class DataBoundLeanbackViewHolder(val binding: ViewDataBinding) : Presenter.ViewHolder(binding.root)
