/*
 * Shared helper that rebuilds the chain's request with one added query parameter.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.Request

interface AddOrReplaceQueryParamInterceptorDelegate {

    fun Interceptor.Chain.addOrReplaceQueryParam(key: String, value: String): Request {
        // addQueryParameter encodes the value and appends the pair after any existing pair with
        // that key.
        val newUrl = request().url.newBuilder()
            .addQueryParameter(key, value)
            .build()

        return request().newBuilder().url(newUrl).build()
    }

}
