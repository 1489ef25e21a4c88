/*
 * Base adapter for timeline rows. Subclasses fill the shared items list in loadItems, refresh just
 * calls it, and the item count follows the list size.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

import androidx.recyclerview.widget.RecyclerView

abstract class TimelineAdapter : RecyclerView.Adapter<TimelineViewHolder>() {
    protected val items = mutableListOf<Any>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    abstract fun loadItems()
    fun getCallback(): TimelineCallback? {
        return null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun refresh() {
        loadItems()
    }

    interface TimelineCallback
}
