/*
 * Adapts Leanback's Presenter to data binding. onCreateViewHolder wraps the subclass's
 * createBinding result in a DataBoundLeanbackViewHolder. The final bind and unbind callbacks cast
 * the holder back and forward it to bindItem and unbindItem.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.leanback.widget.Presenter

abstract class BasePresenter : Presenter() {

    abstract fun createBinding(parent: ViewGroup?): ViewDataBinding

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        val binding = createBinding(parent)
        return DataBoundLeanbackViewHolder(binding)
    }

    abstract fun bindItem(viewHolder: DataBoundLeanbackViewHolder, item: Any?)

    open fun unbindItem(viewHolder: DataBoundLeanbackViewHolder) {}

    /**
     * The cast holds because Leanback hands back holders created by this presenter's
     * onCreateViewHolder.
     */
    final override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        bindItem(viewHolder as DataBoundLeanbackViewHolder, item)
    }

    final override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        unbindItem(viewHolder as DataBoundLeanbackViewHolder)
    }
}
