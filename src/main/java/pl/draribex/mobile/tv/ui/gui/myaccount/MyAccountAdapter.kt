/*
 * Base RecyclerView adapter that always puts one header row before the rows a subclass builds.
 * replaceItems converts the raw list on a background dispatcher through toListItems and then
 * submits it on the main thread. ListAdapter diffs the rows first by id and then by equality.
 * getItemViewType maps the header to 0 and content to 1, and onCreateViewHolder sends those codes
 * to the subclass factories.
 */
package pl.draribex.mobile.tv.ui.gui.myaccount

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class MyAccountAdapter : ListAdapter<MyAccountAdapter.ListItem, MyAccountAdapter.ItemViewHolder>(ItemDiffCallback()) {
    private val scope = CoroutineScope(Dispatchers.Default)
    fun replaceItems(list: List<Any>){
        scope.launch {
            // The header always comes first, so content items start at adapter position 1, and an
            // empty input still gives a one-row list.
            val items: List<ListItem> = listOf(ListItem.HeaderItem) + toListItems(list)
            withContext(Dispatchers.Main) { submitList(items) }
        }
    }

    abstract fun toListItems(list: List<Any>): List<ListItem>

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is ListItem.HeaderItem -> 0
        is ListItem.ContentItem -> 1
    }

    abstract fun createHeaderViewHolder(parent: ViewGroup): ItemViewHolder.HeaderViewHolder
    abstract fun createContentViewHolder(parent: ViewGroup): ItemViewHolder.ContentViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> createHeaderViewHolder(parent)
        1 -> createContentViewHolder(parent)
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    sealed class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract class HeaderViewHolder(itemView: View) : ItemViewHolder(itemView)
        abstract class ContentViewHolder(itemView: View) : ItemViewHolder(itemView)

        companion object
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return (oldItem.id == newItem.id)
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return (oldItem == newItem)
        }
    }

    sealed class ListItem(open val id: Int) {
        /**
         * Int.MIN_VALUE keeps the header's id apart from content ids, so DiffUtil never matches it
         * to a content row unless a content item uses that same value.
         */
        object HeaderItem : ListItem(id = Int.MIN_VALUE)
        abstract class ContentItem(override val id: Int) : ListItem(id = id)
    }
}
