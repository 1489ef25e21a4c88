/*
 * Shows a list of strings in a RecyclerView, one icon-and-text row for each. Every row except the
 * last shows its icon as a separator. setItems swaps in the whole list at once and redraws every
 * row.
 */
package app.metadata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconTextBinding
import app.ids.LayoutIds

class MetaDataAdapter(private var metaDataItems: List<String> = emptyList()) : RecyclerView.Adapter<MetaDataAdapter.MetaDataViewHolder>() {

    fun setItems(metaDataItems: List<String>) {
        this.metaDataItems = metaDataItems
        // Redraws all rows, because no difference is computed between the old list and the new
        // one.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = metaDataItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetaDataViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.metaDataItem, parent, false)
        return MetaDataViewHolder(view)
    }

    override fun onBindViewHolder(holder: MetaDataViewHolder, position: Int) {
        // The last item has no bullet after it
        val isLastItem = position >= metaDataItems.size - 1
        // With a list of 3, positions 0 and 1 pass false and show the icon, while position 2
        // passes true and hides it.
        holder.setMetaData(item = metaDataItems[position], isLastItem = isLastItem)
    }

    class MetaDataViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = IconTextBinding.bind(view)

        fun setMetaData(item: String, isLastItem: Boolean) {
            binding.titleView.text = item
            binding.iconView.visibility = if (isLastItem) View.GONE else View.VISIBLE
        }
    }
}
