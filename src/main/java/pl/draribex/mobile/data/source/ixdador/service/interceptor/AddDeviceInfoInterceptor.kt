/*
 * Adds API-DeviceUid and API-DeviceInfo headers to every request, reading both from the device
 * info provider on each call and keeping the original headers.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import menu.DeviceInfo
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Add to each request additional headers:
 * Device Uid
 * Device info - some required param with info about device
 *
 */
class AddDeviceInfoInterceptor(private val infoProvider: DeviceInfo) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headerBuilder: Headers.Builder = Headers.Builder()
        headerBuilder.addAll(chain.request().headers)
        val DEVICE_UID_HEADER = "API-DeviceUid"
        val DEVICE_INFO_HEADER = "API-DeviceInfo"
        // Both headers are added unconditionally, even when a value is empty. Headers.Builder.add
        // throws on values containing characters other than tab and printable ASCII.
        val deviceInfo = infoProvider.getUserAgent()
        headerBuilder.add(DEVICE_UID_HEADER, infoProvider.getDeviceId())
        headerBuilder.add(DEVICE_INFO_HEADER, deviceInfo)

        val newRequestBuilder: Request.Builder = chain.request().newBuilder()
        newRequestBuilder.headers(headerBuilder.build())
        return chain.proceed(newRequestBuilder.build())
    }

}
