/*
 * Binds each item to its view holder asynchronously. observeItem turns the item into a Single, the
 * result is observed on the main thread, and bindData is then called. The Disposable is stored on
 * the DataBoundViewHolder. A pending bind is cancelled before each new bind and on unbind, so a
 * delayed result cannot land on a holder that has since been recycled for another item.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

abstract class BaseViewHolderPresenter : DataBoundLeanbackPresenter() {

    override fun bindViewHolder(viewHolder: PresenterViewHolder, item: Any?) {
        val vh = viewHolder.binding as DataBoundViewHolder
        // A recycled holder may still have a delayed bind in flight, and disposing it first stops
        // the old item from overwriting the new one.
        vh.subscription?.dispose()
        // A null item leaves the holder unbound, and any earlier subscription has already been
        // cancelled.
        if (item != null) {
            vh.subscription = observeItem(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The emitted value is ignored here, and bindData always receives the
                        // original item, so observeItem only controls when binding happens.
                        bindData(binding = (viewHolder.binding as DataBoundViewHolder).binding, item)
                    },
                    Timber::e
                )
        }
    }

    override fun unbindViewHolder(viewHolder: PresenterViewHolder) {
        val vh = viewHolder.binding as DataBoundViewHolder
        // Cancelling before unbindData means a pending bind cannot run against a binding that has
        // just been cleared.
        vh.subscription?.dispose()
        unbindData(binding = vh.binding)
        super.unbindViewHolder(viewHolder)
    }

    abstract fun bindData(binding: ViewDataBinding, item: Any?)

    abstract fun unbindData(binding: ViewDataBinding)

    /**
     * By default the same item is emitted after a 20 ms delay, with the subscription made on the
     * io scheduler.
     */
    open fun observeItem(item: Any?): Single<Any?> {
        return Single.just(item)
            .delay(20, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
    }

    open class DataBoundViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        var subscription: Disposable? = null
    }

    abstract fun createBinding(parent: ViewGroup?): ViewDataBinding

    override fun createViewHolder(parent: ViewGroup?): DataBoundViewHolder {
        return DataBoundViewHolder(
            createBinding(parent)
        )
    }
}
