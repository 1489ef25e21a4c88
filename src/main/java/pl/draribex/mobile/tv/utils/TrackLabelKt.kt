/*
 * Builds a display label for a player track: video shows a height such as 720p, or the disabled
 * text for auto; subtitle and audio tracks show the language name in the app's media locale with
 * its first letter capitalized; other formats fall back to formatId.
 */
package pl.draribex.mobile.tv.utils

import android.content.Context
import app.R
import media.MediaLocale
import mileren.TrackFormat
import java.util.Locale

fun TrackFormat.getTrackLabel(
    ctx: Context,
): String {
    return when (this) {
        is TrackFormat.ResolutionTrackFormat -> this.getVideoTrackLabel(ctx)

        is TrackFormat.AudioTrackFormat -> this.getAudioTrackLabel(ctx)

        is TrackFormat.TextTrackFormat -> this.getSubtitleTrackLabel(ctx)

        else -> this.formatId
    }
}

private fun TrackFormat.ResolutionTrackFormat.getVideoTrackLabel(ctx: Context): String {
    return when (this) {
        is TrackFormat.ResolutionTrackFormat.AutoResolutionTrackFormat -> ctx.getString(R.string.disabled)
        is TrackFormat.ResolutionTrackFormat.FixedResolutionTrackFormat -> "${this.height}p"
    }
}

private fun TrackFormat.TextTrackFormat.getSubtitleTrackLabel(ctx: Context): String {
    return when (this) {
        is TrackFormat.TextTrackFormat.OffTextTrackFormat -> ctx.getString(R.string.off)
        is TrackFormat.TextTrackFormat.LanguageTextTrackFormat -> Locale(
            this.language,
        ).getDisplayLanguage(MediaLocale.getCurrentLocale(ctx)).replaceFirstChar {
            if (it.isLowerCase()) {
                it.titlecase(Locale.ROOT)
            } else {
                it.toString()
            }
        }
    }
}

private fun TrackFormat.AudioTrackFormat.getAudioTrackLabel(ctx: Context): String {
    val language =
        if (this.language.lowercase(Locale.ROOT) == "und") {
            ctx.getString(R.string.und)
        } else {
            val locale = Locale(this.language).getDisplayLanguage(MediaLocale.getCurrentLocale(ctx))
            locale.replaceFirstChar {
                if (it.isLowerCase()) {
                    it.titlecase(Locale.ROOT)
                } else {
                    it.toString()
                }
            }
        }
    return language
}
