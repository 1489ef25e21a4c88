/*
 * Adapts Leanback's Presenter so that subclasses work with RecyclerView view holders. The final
 * callbacks wrap each created holder in a PresenterViewHolder and cast it back on bind and unbind.
 */
package pl.galverex.androidtv.catalog.presenter

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView

abstract class DataBoundLeanbackPresenter : Presenter() {
    final override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {
        // The cast throws if the holder is null or is not a PresenterViewHolder made by
        // onCreateViewHolder.
        bindViewHolder(viewHolder as PresenterViewHolder, item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder {
        return PresenterViewHolder(createViewHolder(parent))
    }

    final override fun onUnbindViewHolder(viewHolder: ViewHolder?) {
        unbindViewHolder(viewHolder as PresenterViewHolder)
    }

    abstract fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder

    abstract fun bindViewHolder(viewHolder: PresenterViewHolder, item: Any?)

    open fun unbindViewHolder(viewHolder: PresenterViewHolder) {
        // Override if needed
    }
}
