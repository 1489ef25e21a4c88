/*
 * A horizontal RecyclerView that hosts the single current-time marker and never takes focus.
 * bindDateTime passes the date and listener to its adapter, then notifies item 0 so the holder
 * rebinds with fresh metadata.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.threeten.bp.ZonedDateTime

class CurrentTimeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attributeSet, defStyle) {

    private val timeAdapter = CurrentTimeAdapter()

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = timeAdapter
        // The marker is display-only, so focus and clicks never land on it.
        isClickable = false
        isFocusable = false
        isFocusableInTouchMode = false
    }

    fun bindDateTime(dateTime: ZonedDateTime, listener: TimelineListener?) {
        with(timeAdapter) {
            setDateTime(dateTime)
            setListener(listener)
            // The adapter has exactly one item, so position 0 is the marker.
            notifyItemChanged(0)
        }
    }
}
