/*
 * Tags every request with an API-CorrelationId header whose value is freshly generated on each
 * pass through intercept.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import android.annotation.SuppressLint
import java.util.Locale
import java.util.UUID
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Add [HEADER_CORRELATION_ID]
 * Correlation id in each calls
 * format of correlationId should be: [CORRELATION_ID_FORMAT]
 */
@SuppressLint("DefaultLocale")
object AddCorrelationIdInterceptor : Interceptor {

    private const val HEADER_CORRELATION_ID = "API-CorrelationId"
    private const val CORRELATION_ID_FORMAT = "androidTV_%s"

    /**
     * Produces "androidTV_" followed by a 36-character UUID, lowercased with Locale.ROOT so the
     * result does not depend on the device locale.
     */
    private fun getCorrelationId(): String {
        return String.format(
            CORRELATION_ID_FORMAT,
            UUID.randomUUID()
                .toString()
                .lowercase(Locale.ROOT)
        )
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.run {
            // addHeader appends, so an id already on the request is kept as well.
            proceed(
                request().newBuilder()
                    .addHeader(HEADER_CORRELATION_ID, getCorrelationId())
                    .build()
            )
        }
}
