package pl.draribex.mobile.tv.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.R
import platform.Platform

/**
 * Map a list of platforms to a list of drawables based on the platform type and deleting repetitions
 * @param context The context to use to access the platform icon
 * @return A list of drawables based on the platform type and deleting repetitions
 */
fun List<Platform>.getPlatformDrawables(context: Context): List<Drawable> {
    // Platforms are deduplicated before mapping, but several platforms map to one icon,
    // so the resulting list can still hold repeated icons.
    return distinct().filter { it != Platform.UNKNOWN }.map { platform ->
        ContextCompat.getDrawable(
            context,
            when (platform) {
                Platform.SMART_TV, Platform.APPLE_TV, Platform.ANDROID_TV -> R.drawable.platformTvIcon
                Platform.ANDROID, Platform.IOS -> R.drawable.platformMobileIcon
                Platform.BROWSER -> R.drawable.platformBrowserIcon
                // UNKNOWN has no icon and is filtered out before mapping, so this branch is not
                // reached.
                Platform.UNKNOWN -> {
                    0
                }
            },
        )!!.apply {
            // Bounds are set to the intrinsic size so the drawable can be drawn directly, for
            // example as a compound drawable.
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }
}
