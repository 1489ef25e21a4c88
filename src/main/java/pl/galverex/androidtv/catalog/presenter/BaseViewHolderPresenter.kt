package pl.galverex.androidtv.catalog.presenter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import wa.u_2
import za.c_2

abstract class BaseViewHolderPresenter : DataBoundLeanbackPresenter() {

    override fun bindViewHolder(viewHolder: PresenterViewHolder, item: Any?) {
        val vh = viewHolder.holder as DataBoundViewHolder
        // Disposes the previous subscription first so a late emission for an old item cannot bind
        // into a reused view holder.
        vh.subscription?.i()
        if (item != null) {
            // A null item only clears the old subscription and binds nothing.
            vh.subscription = observeItem(item)
                .B(ya.a_2.a())
                .G(
                    {
                        // bindData runs after the 20 ms delay from observeItem, on the thread
                        // chosen before subscription.
                        bindData(binding = (viewHolder.holder as DataBoundViewHolder).binding, item)
                    },
                    wl.a_2::e
                )
        }
    }

    override fun unbindViewHolder(viewHolder: PresenterViewHolder) {
        val vh = viewHolder.holder as DataBoundViewHolder
        vh.subscription?.i()
        unbindData(binding = vh.binding)
        super.unbindViewHolder(viewHolder)
    }

    abstract fun bindData(binding: ViewDataBinding, item: Any?)

    abstract fun unbindData(binding: ViewDataBinding)

    open fun observeItem(item: Any?): u_2<Any?> {
        // Delays the item by 20 ms before emitting; subclasses may override this to emit a
        // different stream.
        return u_2.z(item)
            .k(20, TimeUnit.MILLISECONDS)
            .I(ib.a_2.c())
    }

    open class DataBoundViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var subscription: c_2? = null
    }

    abstract fun createBinding(parent: ViewGroup?): ViewDataBinding

    override fun createViewHolder(parent: ViewGroup?): DataBoundViewHolder {
        return DataBoundViewHolder(
            createBinding(parent)
        )
    }
}
