/*
 * Supplies a single current-time marker item to a RecyclerView. setDateTime stores the selected
 * date's day of year along with today's. Each bind hands that metadata to the view holder, which
 * uses it to decide whether the marker shows.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import time.DateProvider
import app.binding2.LabelSpacerBinding
import org.threeten.bp.ZonedDateTime

internal class CurrentTimeAdapter : RecyclerView.Adapter<CurrentTimeViewHolder>() {

    private var metadata = CurrenTimeMetadata()
    private var listener: TimelineListener? = null

    override fun onBindViewHolder(holder: CurrentTimeViewHolder, position: Int) {
        holder.bind(metadata)
    }

    override fun getItemCount(): Int {
        // A single item carries the whole marker, so the count is fixed and never depends on the
        // metadata.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrentTimeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = LabelSpacerBinding.inflate(inflater, parent, false)
        return CurrentTimeViewHolder(binding)
    }

    /**
     * Only replaces the stored metadata. The caller must notify the item so a rebind picks up the
     * new days.
     */
    fun setDateTime(dateTime: ZonedDateTime) {
        metadata = metadata.copy(
            selectedDayOfYear = dateTime.dayOfYear,
            currentDayOfYear = DateProvider.now().dayOfYear
        )
    }

    fun setListener(listener: TimelineListener?) {
        this.listener = listener
    }
}
