/*
 * Tells DiffUtil how to compare name/track pairs. Formats with the same formatId are the same row,
 * and only a change in the selected flag counts as changed content.
 */
package com.ixdador.ui.view

import androidx.recyclerview.widget.DiffUtil
import mileren.TrackFormat

internal class TrackDiffCallback : DiffUtil.ItemCallback<Pair<String, TrackFormat>>() {

    override fun areItemsTheSame(oldItem: Pair<String, TrackFormat>, newItem: Pair<String, TrackFormat>): Boolean {
        return oldItem.hasSameId(newItem)
    }

    override fun areContentsTheSame(oldItem: Pair<String, TrackFormat>, newItem: Pair<String, TrackFormat>): Boolean {
        return oldItem.hasSameContent(newItem)
    }

    private fun Pair<String, TrackFormat>.hasSameId(newItem: Pair<String, TrackFormat>): Boolean {
        return second.formatId == newItem.second.formatId
    }

    private fun Pair<String, TrackFormat>.hasSameContent(newItem: Pair<String, TrackFormat>): Boolean {
        // A change of display name alone doesn't trigger a rebind.
        return second.selected == newItem.second.selected
    }
}
