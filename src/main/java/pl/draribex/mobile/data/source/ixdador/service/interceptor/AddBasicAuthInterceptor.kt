/*
 * Adds a fixed User-Agent, a JSON Content-Type and, when configured, an Authorization header to
 * every request. The Authorization value is computed once, when the object is first initialised,
 * and reused on each call.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import android.util.Base64
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Add to each request additional headers:
 * User-Agent, Content-Type (application/json) amd basic auth.
 */
object AddBasicAuthInterceptor : Interceptor {

    /**
     * Encoded once at object initialisation; for credentials "a:b" this would hold "Basic YTpi".
     */
    private val BASIC_AUTH_STRING =
            setBasicAuthString("API_LOGIN_PLACEHOLDER:API_PASSWORD_PLACEHOLDER")
    private const val AUTH_HEADER = "Authorization"
    private const val USER_AGENT = "okhttp/4.9.3 Android"

    override fun intercept(chain: Interceptor.Chain): Response {
        val headerBuilder: Headers.Builder = Headers.Builder()
        headerBuilder.addAll(chain.request().headers)
        // Headers.Builder.add appends rather than replaces, so same-named headers already on the
        // request are kept alongside these.
        headerBuilder.add("User-Agent", USER_AGENT)
        headerBuilder.add("Content-Type", "application/json")

        // add basic auth header if present
        if (BASIC_AUTH_STRING.isNotEmpty()) {
            headerBuilder.add(AUTH_HEADER, BASIC_AUTH_STRING)
        }
        val newRequestBuilder: Request.Builder = chain.request().newBuilder()
        newRequestBuilder.headers(headerBuilder.build())
        return chain.proceed(newRequestBuilder.build())
    }

    /**
     * Encode declared user name and password to basic auth format.
     */
    private fun setBasicAuthString(basicAuth: String): String {
        // NO_WRAP keeps the Base64 output free of line breaks, which a header value cannot
        // contain. A blank input yields an empty string, so the header is skipped.
        return if (basicAuth.isBlank()) "" else "Basic " + Base64.encodeToString(
                basicAuth.toByteArray(),
                Base64.NO_WRAP
        )
    }

}
