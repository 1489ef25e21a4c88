/*
 * Attaches the stored API token to every outgoing request as an API-Authentication header. It
 * copies the original headers first, then forwards the rebuilt request down the chain.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import android.annotation.SuppressLint
import android.text.TextUtils
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import session.TokenRepository

/**
 * Add to each request api auth header which is a token taken from db.
 */
@SuppressLint("DefaultLocale")
class AddApiAuthInterceptor(private val tokenDao: TokenRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headerBuilder: Headers.Builder = Headers.Builder()
        headerBuilder.addAll(chain.request().headers)
        // add api-token header
        val apiToken = tokenDao.getTokenSingle().blockingGet()
        // The blockingGet call above blocks this network thread until the token Single emits, and
        // it rethrows any error the Single signals. A null or empty token leaves the request
        // without the header.
        if (!TextUtils.isEmpty(apiToken)) {
            val API_AUTH_HEADER = "API-Authentication"
            headerBuilder.add(API_AUTH_HEADER, apiToken)
        }
        val newRequestBuilder: Request.Builder = chain.request().newBuilder()
        newRequestBuilder.headers(headerBuilder.build())
        return chain.proceed(newRequestBuilder.build())
    }
}
