/*
 * Draws the current-time marker as a spacer one day wide, with a divider and a time label placed
 * by how much of today has passed. bind sizes the spacer and starts a ticker that reruns refresh
 * every second. refresh hides the marker unless the selected day is today, then moves it, sets the
 * label and reports the time to the listener. When the day of year rolls over, it updates the
 * stored current day and asks the listener to refresh.
 */
package pl.galverex.androidtv.catalog.epg.view.timeline

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import time.DateProvider
import app.catalog.util.DateTimeFormatters
import app.catalog.util.startOfDay
import app.catalog.util.truncateToMinute
import pl.galverex.androidtv.catalog.R
import app.util.HourWidthCalculator
import app.binding2.LabelSpacerBinding
import org.threeten.bp.Duration

internal class CurrentTimeViewHolder(private val binding: LabelSpacerBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private lateinit var metadata: CurrenTimeMetadata
    private var listener: TimelineListener? = null

    /**
     * Converts millisecond durations to pixel widths. It is built lazily because it needs the
     * view's context.
     */
    private val pxPerMinute: HourWidthCalculator by lazy {
        HourWidthCalculator(HourWidthCalculator.getSpacing(binding.root.context))
    }

    private val marginOffset: Int by lazy {
        binding.root.context.resources.getDimensionPixelSize(R.dimen.current_time_label_offset)
    }

    // Refreshes the current time marker once per second
    private val ticker = object : Runnable {
        override fun run() {
            refresh()

            binding.root.removeCallbacks(this)
            binding.label.postDelayed(this, 1000)
        }
    }

    fun bind(metadata: CurrenTimeMetadata, listener: TimelineListener? = null) {
        this.listener = listener
        this.metadata = metadata
        updateLineWidth()
        // Draws the marker immediately, then schedules the next tick one second later.
        ticker.run()
    }

    private fun refresh() {
        val now = DateProvider.now()

        // Detects a day rollover while the ticker runs, so the listener hears about it once per
        // change.
        if (metadata.currentDayOfYear != now.dayOfYear) {
            metadata = metadata.copy(currentDayOfYear = now.dayOfYear)

            listener?.onRefresh()
        }

        // Only the day of year is compared. When the selected day is not today, the marker is
        // hidden and no offset or label is computed.
        if (metadata.selectedDayOfYear != now.dayOfYear) {
            with(binding.root) {
                visibility = View.GONE
            }
            return
        }

        with(binding.root) {
            visibility = View.VISIBLE
        }

        // The label shows the truncated minute, while the offset below uses the exact elapsed
        // time. For example, 10:30:30 is labelled 10:30 but offset by 37,830,000 ms.
        val time = now.truncateToMinute()

        val lineWidth = pxPerMinute.toWidth(
            Duration.between(time.startOfDay(), now).toMillis()
        )
        applyOffset(lineWidth)

        with(binding) {
            label.text = DateTimeFormatters.formatTime(time)
        }

        listener?.onItemSelected(now)
    }

    private fun setTitleMargin(margin: Int) {
        val layoutParams = binding.label.layoutParams as FrameLayout.LayoutParams
        layoutParams.marginStart = margin
        binding.label.layoutParams = layoutParams
    }

    private fun setTimeMargin(margin: Int) {
        val layoutParams = binding.divider.layoutParams as FrameLayout.LayoutParams
        layoutParams.marginStart = margin
        binding.divider.layoutParams = layoutParams
    }

    private fun updateLineWidth() {
        val layoutParams = binding.spacer.layoutParams
        // The spacer spans a full day (86,400,000 ms), so any offset within today stays inside it.
        layoutParams.width = pxPerMinute.toWidth(Duration.ofDays(1L).toMillis())
        binding.spacer.layoutParams = layoutParams
    }

    private fun applyOffset(offset: Int) {
        setTimeMargin(offset)
        // The divider sits at the offset, and the label starts marginOffset pixels before it.
        setTitleMargin(offset - marginOffset)
    }

}
