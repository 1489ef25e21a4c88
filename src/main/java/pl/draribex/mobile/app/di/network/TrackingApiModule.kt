/*
 * Wires a separate tracking API stack in Koin. It holds a dedicated OkHttp client with its own
 * pool, timeouts and cookie storage, a Retrofit on that client with plain Moshi conversion, and
 * the TrackingApiService proxy. A CookieHandler and Moshi must already be registered elsewhere.
 */
package pl.draribex.mobile.app.di.network

import com.squareup.moshi.Moshi
import java.net.CookieHandler
import java.util.concurrent.TimeUnit
import okhttp3.ConnectionPool
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import tracking.TrackingApiService

val trackingApiModule = module {

    single<OkHttpClient>(named("TrackingApi_okHTTP")) {
        okhttp3.OkHttpClient.Builder()
            .connectionPool(ConnectionPool(1, 48, TimeUnit.SECONDS))
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .cookieJar(JavaNetCookieJar(get<CookieHandler>()))
            .build()
    }

    single<Retrofit>(named("TrackingApi_Retrofit")) {
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create(get<Moshi>()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("http://base_url_not_used/")
            .client(get(qualifier = named("TrackingApi_okHTTP")))
            .build()
    }

    single {
        get<Retrofit>(qualifier = named("TrackingApi_Retrofit"))
            .create(TrackingApiService::class.java)
    }
}
