package pl.draribex.mobile.app.di.network

import java.util.concurrent.TimeUnit
import remote.DynamicUrlRemoteService
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

val dynamicUrlNetworkModule =
    module {
        // Named so DynamicUrlRemoteService gets this client and not another OkHttpClient binding. Being
        // single, every injection shares one connection pool, cookie jar and cache.
        single<OkHttpClient>(named("DynamicUrl_okHTTP")) {
            OkHttpClient
                .Builder()
                .cookieJar(JavaNetCookieJar(get()))
                .cache(get())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }
        single {
            DynamicUrlRemoteService(
                get<OkHttpClient>(named("DynamicUrl_okHTTP")),
            )
        }
    }
