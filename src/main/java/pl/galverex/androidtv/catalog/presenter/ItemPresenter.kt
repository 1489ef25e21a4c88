/*
 * Bridges Leanback's untyped bind call to a typed one by casting the holder and item and calling
 * the abstract overload.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.viewbinding.ViewBinding

/**
 * Leanback presenter of items of type [T] shown through a view binding [B]: a subclass creates the
 * binding and binds an item into its holder.
 */
abstract class ItemPresenter<T, B : ViewBinding> : Presenter() {

    abstract fun createBinding(parent: ViewGroup?): B

    abstract fun onBindViewHolder(viewHolder: BindingViewHolder<B>, item: T?)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = BindingViewHolder(createBinding(parent))

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // The holder cast only works for holders this presenter made. The cast to T is unchecked
        // under erasure, so a wrong item type fails later, where the subclass uses it.
        onBindViewHolder(viewHolder as BindingViewHolder<B>, item as T?)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
