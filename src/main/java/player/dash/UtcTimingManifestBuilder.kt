/*
 * A DASH manifest parser that hooks into the manifest-building step, which the parser calls after
 * reading the MPD attributes. It first passes the parsed duration to the callback and then builds
 * the manifest as the base class does. One change is made on the way: a UTC timing element that
 * uses the HTTP HEAD scheme and points at the matched host is replaced before the manifest keeps
 * it. All other timing elements, null included, go through unchanged.
 */
package player.dash

import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser
import com.google.android.exoplayer2.source.dash.manifest.Period
import com.google.android.exoplayer2.source.dash.manifest.ProgramInformation
import com.google.android.exoplayer2.source.dash.manifest.ServiceDescriptionElement
import com.google.android.exoplayer2.source.dash.manifest.UtcTimingElement

class UtcTimingManifestBuilder(private val callback: (Long) -> Unit) : DashManifestParser() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Both conditions must hold. An HTTP HEAD element pointing at any other host is not rewritten.
     */
    private fun isHttpHeadUtcTiming(utcTiming: UtcTimingElement): Boolean =
        utcTiming.schemeIdUri.startsWith("urn:mpeg:dash:utc:http-head") && utcTiming.value.contains("timing.example/utc")

    override fun buildMediaPresentationDescription(
        availabilityStartTime: Long,
        durationMs: Long,
        minBufferTimeMs: Long,
        dynamic: Boolean,
        minUpdatePeriodMs: Long,
        timeShiftBufferDepthMs: Long,
        suggestedPresentationDelayMs: Long,
        publishTimeMs: Long,
        programInformation: ProgramInformation?,
        utcTiming: UtcTimingElement?,
        location: ServiceDescriptionElement?,
        baseUrl: Uri?,
        periods: MutableList<Period>
    ): DashManifest {
        // This runs on every manifest build, including each refresh, and before the manifest
        // exists. The callback therefore gets the raw duration value, not the finished manifest.
        callback(durationMs)
        return super.buildMediaPresentationDescription(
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
                // A new element is created rather than a modified one, and it keeps the same
                // value.
                UtcTimingElement("urn:mpeg:dash:utc:http-iso:2014", utcTiming.value)
            } else {
                utcTiming
            },
            location,
            baseUrl,
            periods
        )
    }
}
