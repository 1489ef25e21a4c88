/*
 * Holds the splash screen's video location, which may be null.
 */
package pl.draribex.mobile.tv.ui.gui.splash

import android.net.Uri

data class SplashConfig(
    val videoUri: Uri?
)
