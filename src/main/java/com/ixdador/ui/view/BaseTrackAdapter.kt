/*
 * Base RecyclerView adapter for lists of name/track pairs. Subclasses supply the row layout, a
 * holder factory and the bind step. List diffing goes through TrackDiffCallback.
 */
package com.ixdador.ui.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ListAdapter
import mileren.TrackFormat

internal abstract class BaseTrackAdapter<VH : BaseTrackViewHolder> :
    ListAdapter<Pair<String, TrackFormat>, VH>(
        TrackDiffCallback()
    ) {
    @LayoutRes
    abstract fun getLayoutRes(): Int
    abstract fun createViewHolder(itemView: View): VH
    abstract fun onBindItem(holder: VH, index: Int)

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        // Inflating with attachToRoot false lets RecyclerView attach the row itself.
        val itemView = LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
        return createViewHolder(itemView)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) {
        onBindItem(holder, position)
    }

    /**
     * Open so that subclasses can record extra state after the list is handed to the differ.
     */
    open fun submitTrackList(trackList: List<Pair<String, TrackFormat>>) {
        submitList(trackList)
    }

}
