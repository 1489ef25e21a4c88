package app.player2

import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener

/**
 * Small timeline position helpers for analytics events.
 */
object TimelineUtils {

    /**
     * Converts a position inside a window to an absolute position
     * by adding the window start time.
     */
    fun windowPositionMs(timeline: Timeline, positionMs: Long): Long {
        // An empty timeline contributes a window start of 0.
        val windowStartMs = if (!timeline.isEmpty()) {
            val windowIndex = timeline.getFirstWindowIndex(false)
            val window = Timeline.Window()
            timeline.getWindow(windowIndex, window)
            // A window start that is zero or negative is treated as 0.
            window.windowStartTimeMs.takeIf { it > 0 } ?: 0L
        } else 0L
        // A negative position yields 0. For example, a window start of 1000 and a position of 250
        // give 1250.
        return if (windowStartMs < 0L || positionMs < 0L) 0L else windowStartMs + positionMs
    }

    /**
     * Absolute position for the given analytics event time.
     */
    fun eventPositionMs(eventTime: AnalyticsListener.EventTime): Long {
        val tl = eventTime.timeline
        return windowPositionMs(tl, eventTime.currentPlaybackPositionMs)
    }
}
