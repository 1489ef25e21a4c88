/*
 * Tells DiffUtil which menu rows match. Both checks compare only id, so a row whose id is
 * unchanged is not rebound for content changes.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import androidx.recyclerview.widget.DiffUtil

class MenuItemDiffCallback : DiffUtil.ItemCallback<MenuItem>() {

    override fun areItemsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
        return newItem.id == oldItem.id
    }

    override fun areContentsTheSame(oldItem: MenuItem, newItem: MenuItem): Boolean {
        return newItem.id == oldItem.id
    }
}
