/*
 * Builds the OkHttpClient used for service calls, taking every dependency from the Koin scope it
 * is called on. It uses the cookie handler and disk cache singles from the core network module, so
 * every client built here shares one cookie store and one cache. Interceptors are added one after
 * another, so each request is passed through them in order.
 */
package pl.draribex.mobile.app.di.network

import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import menu.DeviceInfo
import network.ErrorHandler
import okhttp3.Cache
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import pl.draribex.mobile.data.source.ixdador.db.dao.CurrentProfileDao
import pl.draribex.mobile.data.source.ixdador.db.dao.LanguageDao
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddApiAuthInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddBasicAuthInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddCorrelationIdInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddDeviceInfoInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddLangInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddPlatformInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddProfileUidInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.AddTenantInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.NetworkExceptionInterceptor
import pl.draribex.mobile.data.source.ixdador.service.interceptor.RatingInterceptor
import pl.draribex.mobile.domain.interactor.ixdador.profile.GetRatingUseCase
import session.TokenRepository

/**
 * Creates default OkHttpClient which we use for service communication.
 */
fun Scope.createHttpClient(loggingTag: String): OkHttpClient {
    // Each timeout is 30 seconds: connect limits opening a connection, while read and write limit
    // each wait for data on an open one. Application interceptors see the outgoing request in the
    // order added, each getting the request as changed by the ones before it, and see the response
    // in reverse order. So NetworkExceptionInterceptor wraps the call made through
    // AddCorrelationIdInterceptor, and moving either changes what the other sees.
    // AddBasicAuthInterceptor and AddCorrelationIdInterceptor are passed without construction, so
    // one instance serves every client.
    return OkHttpClient.Builder()
        .cookieJar(
            JavaNetCookieJar(this.get<CookieHandler>())
        )
        .cache(get<Cache>())
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(
            AddPlatformInterceptor(
                repo = get<DeviceInfo>()
            )
        )
        .addInterceptor(AddLangInterceptor(get<LanguageDao>()))
        .addInterceptor(AddTenantInterceptor(get<TenantDao>()))
        .addInterceptor(AddBasicAuthInterceptor)
        .addInterceptor(AddProfileUidInterceptor(currentProfileDao = this.get<CurrentProfileDao>()))
        .addInterceptor(AddApiAuthInterceptor(tokenDao = this.get<TokenRepository>()))
        .addInterceptor(RatingInterceptor(ratingUseCase = this.get<GetRatingUseCase>()))
        .addInterceptor(
            AddDeviceInfoInterceptor(
                infoProvider = get<DeviceInfo>()
            )
        )
        .addInterceptor(
            NetworkExceptionInterceptor(
                externalLogoutExceptionHandler = this.get<ErrorHandler>()
            )
        )
        .addInterceptor((AddCorrelationIdInterceptor))
        .build()
}
