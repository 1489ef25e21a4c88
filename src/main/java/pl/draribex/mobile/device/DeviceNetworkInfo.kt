/*
 * AnalyticsListener implementation that fetches the telephony and connectivity system services
 * from its Context lazily, on first access, and caches them. Only the connectivity manager is
 * public.
 */
package pl.draribex.mobile.device

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import pl.draribex.mobile.domain.repo.analytics.AnalyticsListener

class DeviceNetworkInfo(
    private val ctx: Context
) : AnalyticsListener {
    private val telephonyManager by lazy {
        ctx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    val connectivityManager by lazy {
        ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
