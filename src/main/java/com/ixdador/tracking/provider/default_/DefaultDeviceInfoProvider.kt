/*
 * Supplies device details for tracking from Android build constants, secure settings and the
 * package manager. A device counts as a TV when any of four system features is present, and as a
 * tablet when the screen layout is at least large. Both checks run once, on first use, and the
 * result is cached. The form factor checks TV before tablet, so a large-screen TV reports TV.
 */
package com.ixdador.tracking.provider.default_

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.provider.Settings
import info.TrackingPreferences

open class DefaultDeviceInfoProvider(
    private val context: Context
) : TrackingPreferences {

    companion object {
        private const val TV_FEATURE_LIVE_TV = "android.software.live_tv"
        private const val TV_FEATURE_GTV = "com.google.android.tv"
        private const val TV_FEATURE_TV = "android.hardware.type.television"
        private const val TV_FEATURE_LEANBACK = "android.software.leanback"
    }

    /**
     * Removes the manufacturer name in its given, lower-case and upper-case forms, then trims
     * whitespace and control characters. For example, manufacturer "Acme" with model "ACME X1"
     * gives "X1".
     */
    private fun sanitizeModel(manufacturer: String): String {
        val model = Build.MODEL
        return model.replace(manufacturer, "")
            .replace(manufacturer.lowercase(), "")
            .replace(manufacturer.uppercase(), "")
            .trim { it <= ' ' }
    }

    private fun readAndroidId() =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    private val tvFeature by lazy {
        with(context.packageManager) {
            hasSystemFeature(TV_FEATURE_LIVE_TV) ||
                    hasSystemFeature(TV_FEATURE_GTV) ||
                    hasSystemFeature(TV_FEATURE_TV) ||
                    hasSystemFeature(TV_FEATURE_LEANBACK)
        }
    }

    private val tabletFeature by lazy {
        // Reads the system-wide configuration, not the one from the given context.
        Resources.getSystem().configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)
    }

    private val isTablet: Boolean
        get() = tabletFeature

    private val isTv: Boolean
        get() = tvFeature

    /**
     * Falls back to an empty string when the setting returns null.
     */
    override fun getDeviceId() = readAndroidId() ?: ""

    override fun getPlatform() = "Android"

    override fun getDeviceType() = when(isTv) {
        true -> "ANDROID_TV"
        else -> "ANDROID"
    }

    override fun getFormFactor() = when {
        isTv -> "TV"
        isTablet -> "TABLET"
        else -> "PHONE"
    }

    override fun getManufacturer(): String = Build.MANUFACTURER

    override fun getOsVersion(): String = Build.VERSION.RELEASE

    override fun getModelName() = sanitizeModel(getManufacturer())
}
