package player.dash

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import s4.c_2
import s4.d_2
import s4.h_2
import s4.l_2
import s4.o_2

/**
 * Manifest builder that reports each manifest's duration to the callback, and passes an HTTP HEAD
 * UTC timing element as an ISO timing element at the same URL.
 */
class UtcTimingManifestBuilder(parser: ManifestParserOwner, private val callback: (Long) -> Unit) : d_2() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Matches only the http-head scheme whose value also contains the timing host path; other HEAD
     * sources pass through unchanged.
     */
    private fun isHttpHeadUtcTiming(utcTiming: o_2): Boolean =
        utcTiming.a.startsWith("urn:mpeg:dash:utc:http-head") && utcTiming.b.contains("timing.example/utc")

    override fun g(
        availabilityStartTime: Long,
        durationMs: Long,
        minBufferTimeMs: Long,
        dynamic: Boolean,
        minUpdatePeriodMs: Long,
        timeShiftBufferDepthMs: Long,
        suggestedPresentationDelayMs: Long,
        publishTimeMs: Long,
        programInformation: h_2?,
        utcTiming: o_2?,
        location: l_2?,
        baseUrl: Uri?,
        periods: MutableList<Period>
    ): c_2 {
        // The callback runs before the manifest is built, with the raw duration even if building
        // later fails.
        callback(durationMs)
        return super.g(
            availabilityStartTime,
            durationMs,
            minBufferTimeMs,
            dynamic,
            minUpdatePeriodMs,
            timeShiftBufferDepthMs,
            suggestedPresentationDelayMs,
            publishTimeMs,
            programInformation,
            // The HTTP HEAD timing source is read as an ISO timing source at the same URL
            if (utcTiming != null && isHttpHeadUtcTiming(utcTiming)) {
                o_2("urn:mpeg:dash:utc:http-iso:2014", utcTiming.b)
            } else {
                utcTiming
            },
            location,
            baseUrl,
            periods
        )
    }
}
