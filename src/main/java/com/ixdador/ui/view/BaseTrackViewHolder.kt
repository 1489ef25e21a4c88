/*
 * Common holder type that BaseTrackAdapter subclasses bind track rows into.
 */
package com.ixdador.ui.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal abstract class BaseTrackViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
