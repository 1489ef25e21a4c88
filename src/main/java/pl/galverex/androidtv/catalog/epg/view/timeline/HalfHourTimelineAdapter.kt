/*
 * Fills the timeline with a label for each half hour of today. loadItems appends 48 times,
 * formatted from midnight onward, to the shared items list. Each bind sets the matching label text
 * on an item_timeline view.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import time.DateProvider
import app.catalog.util.DateTimeFormatters
import app.catalog.util.startOfDay
import org.threeten.bp.temporal.ChronoUnit
import pl.galverex.androidtv.catalog.R
import java.util.concurrent.TimeUnit

/**
 * [RecyclerView.Adapter] used to fill in [TimelineEpg]
 */
class HalfHourTimelineAdapter : TimelineAdapter() {

    override fun loadItems() {
        // Slots are counted from today's midnight, as read when loadItems runs.
        val baseTime = DateProvider.now().startOfDay()

        // 48 half-hour slots cover one day
        for (i in 0 until 48) {
            // Slot i starts i × 1,800,000 ms after midnight. For example, i = 3 is 90 minutes in
            // and i = 47 is 23.5 hours in.
            val time = baseTime.plus(SLOT_DURATION_MILLIS * i, ChronoUnit.MILLIS)

            items.add(
                TimeLineUiModel(DateTimeFormatters.formatTime(time))
            )
        }
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        holder.binding?.apply {
            // The cast relies on every entry being a TimeLineUiModel, which loadItems guarantees.
            setText((items[position] as TimeLineUiModel).time)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_timeline, parent, false)
        return TimelineViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        getCallback()
    }

    companion object {
        /**
         * 30 minutes, or 1,800,000 ms.
         */
        private val SLOT_DURATION_MILLIS = TimeUnit.MINUTES.toMillis(30L)
    }

}
