/*
 * Leanback view holder that keeps its data binding, whose root is the holder's view.
 */
package pl.draribex.mobile.tv.ui

import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

open class DataBoundLeanbackViewHolder(val binding: ViewDataBinding) : Presenter.ViewHolder(binding.root)
