/*
 * Supplies device details for the DeviceInfo interface from Build constants, the window manager's
 * display metrics and the secure Android ID. getUserAgent joins six of these values, each with its
 * semicolons replaced and followed by a semicolon, so the string keeps one field per separator.
 * Display metrics and the device id are read anew on every call rather than cached.
 */
package pl.draribex.mobile.device

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import java.util.Locale
import java.util.UUID
import menu.DeviceInfo

class DeviceInfoProvider(
    private val app: Application
) : DeviceInfo {
    /**
     * Semicolon is the field separator in getUserAgent, so "a;b" becomes "a_b;".
     */
    private fun escapeSemicolons(str: String) = str.replace(";", "_") + ';'
    /**
     * Removes the given name from Build.MODEL in its original, lower and upper case, then trims
     * whitespace and control characters. With name "Abc" and model "ABC box", only the upper-case
     * pass matches, leaving "box".
     */
    private fun getSanitizedModel(str: String): String {
        return Build.MODEL.replace(
            str, ""
        ).replace(
            str.lowercase(Locale.ROOT), ""
        ).replace(
            str.uppercase(Locale.ROOT), ""
        ).trim { it <= ' ' }
    }

    private fun getBoard(): String = Build.BOARD

    override fun getAppVersion() = "1.1.50-(26010150)(26010150)"

    @Suppress("DEPRECATION")
    private fun getDisplayMetrics(): DisplayMetrics {
        val context = app.applicationContext
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String {
        var androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // With no Android ID, a random UUID without hyphens (32 hex digits) is returned. It is not
        // stored, so each such call yields a different id.
        if (TextUtils.isEmpty(androidId)) {
            androidId = UUID.randomUUID().toString().replace("-", "")
        }
        return androidId!!
    }

    override fun getDeviceId(): String = getAndroidId(app)

    override fun getScreenHeight(): Int = getDisplayMetrics().heightPixels

    override fun getScreenWidth(): Int = getDisplayMetrics().widthPixels

    override fun getOsName() = "Android"

    override fun getDeviceType() = "ANDROID_TV"

    /**
     * For example, release "11" and display id "X" give "11 | X".
     */
    override fun getBuildInfo(): String = getOsVersion() + " | " + Build.DISPLAY

    override fun getUserAgent(): String {
        return escapeSemicolons(getModelName()) +
                escapeSemicolons(getBoard()) +
                escapeSemicolons(getOsName()) +
                escapeSemicolons(getBuildInfo()) +
                escapeSemicolons(getManufacturer()) +
                escapeSemicolons(getAppVersion())
    }

    override fun getModelName(): String = getSanitizedModel(getManufacturer())

    override fun getManufacturer() = Build.MANUFACTURER
    override fun getOsVersion() = Build.VERSION.RELEASE

    companion object
}
