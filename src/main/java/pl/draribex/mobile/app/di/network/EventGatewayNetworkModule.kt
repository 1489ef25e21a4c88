package pl.draribex.mobile.app.di.network

import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import re.EventGatewayApiService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val eventGatewayNetworkModule =
    module {
        // Shared by every EventGateway call: one cookie jar, cache and connection pool, 30-second
        // timeouts, retry on connection failure.
        single<OkHttpClient>(named("EventGateway_okHTTP")) {
            OkHttpClient
                .Builder()
                .cookieJar(JavaNetCookieJar(get()))
                .cache(get())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }

        // The qualifier keeps this Retrofit apart from the unqualified Retrofit factory in the
        // edge module, so the service below is bound to this client. Retrofit requires a parseable
        // base URL ending in a slash, even where it is not used.
        single(named("EventGateway_retrofit")) {
            Retrofit
                .Builder()
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://base_url_not_used/")
                .client(get<OkHttpClient>(named("EventGateway_okHTTP")))
                .build()
        }

        single {
            get<Retrofit>(named("EventGateway_retrofit"))
                .create(EventGatewayApiService::class.java)
        }
    }
