/*
 * Builds user-facing labels for player track choices. labelFor picks a private helper by track
 * subtype, and each helper turns the track into a localized resource string, a language name or a
 * formatted resolution string. Any other subtype falls back to formatId.
 */
package app.media

import android.content.Context

import com.ixdador.player.lib.R

import java.text.DecimalFormat
import java.util.Locale
import media.MediaLocale

import mileren.TrackFormat
import mileren.TrackFormat.AudioTrackFormat
import mileren.TrackFormat.ResolutionTrackFormat
import mileren.TrackFormat.ResolutionTrackFormat.AutoResolutionTrackFormat
import mileren.TrackFormat.ResolutionTrackFormat.FixedResolutionTrackFormat
import mileren.TrackFormat.TextTrackFormat
import mileren.TrackFormat.TextTrackFormat.LanguageTextTrackFormat
import mileren.TrackFormat.TextTrackFormat.OffTextTrackFormat
import mileren.TrackFormat.VideoSpeedTrackFormat

private fun audioLabel(
    track: AudioTrackFormat,
    context: Context,
    isLabelForOriginalTrack: Boolean?
): String {
    // Only an explicit true uses the track's own label. Null or false shows the language name in
    // the app's current locale, and an unknown code that yields an empty name falls back to the
    // original-track string.
    return if (isLabelForOriginalTrack == true) track.label
    else Locale(track.language).getDisplayLanguage(MediaLocale.getCurrentLocale(context))
        .ifEmpty { context.getString(R.string.tracks_original_track) }
}

private fun subtitleLabel(
    track: TextTrackFormat,
    context: Context,
    isLabelForOriginalTrack: Boolean?
): String {
    return when (track) {
        is OffTextTrackFormat -> context.getString(R.string.noSubtitlesLabel)
        is LanguageTextTrackFormat -> if (isLabelForOriginalTrack == true) track.label
        else Locale(track.language).getDisplayLanguage(MediaLocale.getCurrentLocale(context))
    }
}

private fun playbackSpeedLabel(track: VideoSpeedTrackFormat, context: Context): String {
    return context.resources.getString(R.string.speed_multiplayer, track.multiplier)
}

private val bitrateFormat = DecimalFormat("#.##")

private fun videoLabel(track: ResolutionTrackFormat, context: Context): String {
    return when (track) {
        is AutoResolutionTrackFormat -> context.getString(R.string.videoAdaptiveLabel)
        is FixedResolutionTrackFormat -> "${track.height}p, ${bitrateFormat.format(track.bitrate.toDouble() / 1_000_000)}Mbps"
    }
}

fun TrackFormat.labelFor(ctx: Context, isLabelForOriginalTrack: Boolean? = false) = when (this) {
    is ResolutionTrackFormat -> videoLabel(this, ctx)
    is AudioTrackFormat -> audioLabel(this, ctx, isLabelForOriginalTrack)
    is TextTrackFormat -> subtitleLabel(this, ctx, isLabelForOriginalTrack)
    is VideoSpeedTrackFormat -> playbackSpeedLabel(this, ctx)
    else -> formatId
}
