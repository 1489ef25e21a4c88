/*
 * Builds the Retrofit services for the edge recommendations and fingerprinting APIs through a
 * chain of Koin factories: a configured OkHttpClient builder, a named client built from it, and a
 * Retrofit instance using that client. The two services are singletons, so the chain runs once for
 * each, giving each its own client and Retrofit instance.
 */
package pl.draribex.mobile.app.di.network

import java.util.concurrent.TimeUnit
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.service.EdgeFingerprintingService
import pl.draribex.mobile.data.source.ixdador.service.EdgeRecommendationsService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val edgeNetworkModule =
    module {
        // As a factory, every get returns a new builder, so settings added by one caller never
        // reach another client.
        factory {
            OkHttpClient
                .Builder()
                .cookieJar(JavaNetCookieJar(get()))
                .cache(get())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
        }

        factory<OkHttpClient>(named("Edge_okHTTP")) { (debugLogTag: String) ->
            get<OkHttpClient.Builder>()
                .build()
        }

        // Both parameters are positional, so callers must pass them in this order through
        // parametersOf; the tag is forwarded to the client factory.
        factory<Retrofit> { (baseUrl: String, debugLogTag: String) ->
            Retrofit
                .Builder()
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://www.google.com")
                .client(get(named("Edge_okHTTP")) { parametersOf(debugLogTag) })
                .build()
        }

        // Single, so the Retrofit chain runs only on first injection and the same service is
        // reused afterwards.
        single {
            get<Retrofit> { parametersOf("", "EdgeRecommendationsApiService") }
                .create(EdgeRecommendationsService::class.java)
        }

        single {
            get<Retrofit> { parametersOf("", "EdgeFingerprintingApiService") }
                .create(EdgeFingerprintingService::class.java)
        }
    }
