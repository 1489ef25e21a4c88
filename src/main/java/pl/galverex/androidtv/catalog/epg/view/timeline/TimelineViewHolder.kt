/*
 * Holds a timeline item view and binds it through data binding once, when the holder is created.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding2.TextBindingBase

class TimelineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: TextBindingBase? = DataBindingUtil.bind(view)
}
