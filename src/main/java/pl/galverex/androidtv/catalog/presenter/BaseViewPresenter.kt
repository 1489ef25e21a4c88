package pl.galverex.androidtv.catalog.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding

/**
 * [Presenter] implementation which accepts [ViewBinding],
 * instead of raw [android.view.View].
 *
 */
abstract class BaseViewPresenter : Presenter() {

    // Not allow to override it in sub-classes.
    final override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // The cast assumes every holder was built by onCreateViewHolder below, which only creates
        // ViewBindingViewHolder; a holder of any other type throws ClassCastException here.
        bindItem((viewHolder as ViewBindingViewHolder), item)
    }

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        val root: ViewBinding = createBinding(parent)
        return ViewBindingViewHolder(root)
    }

    // Not allow to override it in sub-classes.
    final override fun onUnbindViewHolder(holder: ViewHolder) {
        // Subclasses release state through unbindItem, whose default does nothing.
        unbindItem((holder as ViewBindingViewHolder))
    }

    /**
     * The same counterpart from [Presenter] class.
     * Removes unnecessary casting from clients.
     */
    abstract fun bindItem(viewHolder: ViewBindingViewHolder, item: Any?)

    /**
     * The same counterpart from [Presenter] class.
     * Removes unnecessary casting from clients.
     */
    abstract fun createBinding(parent: ViewGroup?): ViewBinding

    /**
     * The same counterpart from [Presenter] class.
     * Removes unnecessary casting from clients.
     */
    open fun unbindItem(viewHolder: ViewBindingViewHolder) {
    }
}
