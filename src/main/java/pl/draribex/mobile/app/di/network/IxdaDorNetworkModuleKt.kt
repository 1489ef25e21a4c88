/*
 * Wires the IxdaDor API client: a named OkHttpClient feeds a named Retrofit, which creates the
 * IxdaDorRemoteService.
 */
package pl.draribex.mobile.app.di.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Module for services which are related to particular IxdaDor API
 */
val platformNetworkModule = module {
    // The qualifier keeps this client apart from any other OkHttpClient binding.
    val ixdaDorOkHttp = named("IxdaDor_okHTTP")
    single(ixdaDorOkHttp) {
        createHttpClient(loggingTag = "IxdaDorApiService")
    }

    // Builds with a fresh Moshi from the core module's factory. The client is looked up by the
    // same qualifier string as above. Retrofit requires the base URL, whether from the app.api.url
    // system property or the default, to end with a slash.
    single<Retrofit>(named("IxdaDor_retrofit")) {
        Retrofit.Builder()
            .addConverterFactory(
                MoshiOrXmlConverterFactory(
                    MoshiConverterFactory.create(
                        this.get<Moshi>()
                    )
                )
            )
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(System.getProperty("app.api.url", "https://web.service.example/api/"))
            .client(this.get<OkHttpClient>(named("IxdaDor_okHTTP")))
            .build()
    }

    // Service calls can return RxJava2 types through the call adapter added above.
    single<IxdaDorRemoteService> { get<Retrofit>(named("IxdaDor_retrofit")).create(IxdaDorRemoteService::class.java) }
}
