/*
 * Holds a track row's name text and selection icon, looked up once by id when the holder is
 * created.
 */
package com.ixdador.ui.view

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import resources.R

internal class TrackViewHolder(itemView: View) : BaseTrackViewHolder(itemView) {
    val selectionIcon: AppCompatImageView = itemView.findViewById(R.id.selection)
    val trackName: TextView = itemView.findViewById(R.id.trackName)
}
