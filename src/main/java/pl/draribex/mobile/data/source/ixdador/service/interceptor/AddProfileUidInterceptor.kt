/*
 * Adds the current profile's UID as an API-ProfileUid header to each request after copying its
 * original headers. The header is omitted while the UID is empty.
 */
package pl.draribex.mobile.data.source.ixdador.service.interceptor

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao

/**
 * Add to each request additional headers:
 * Profile Uid
 */
class AddProfileUidInterceptor(private val currentProfileDao: CurrentProfileDao) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val headerBuilder: Headers.Builder = Headers.Builder()
        headerBuilder.addAll(chain.request().headers)

        val PROFILE_UID_HEADER = "API-ProfileUid"

        // blockingFirst waits on this network thread for the first emitted value. It throws if the
        // stream errors or completes without emitting.
        val profileUid = currentProfileDao.trackProfileUid().blockingFirst()

        if (profileUid.isNotEmpty())
            headerBuilder.add(PROFILE_UID_HEADER, profileUid)

        val newRequestBuilder: Request.Builder = chain.request().newBuilder()
        newRequestBuilder.headers(headerBuilder.build())
        return chain.proceed(newRequestBuilder.build())
    }
}
