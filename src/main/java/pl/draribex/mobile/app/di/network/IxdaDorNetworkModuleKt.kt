package pl.draribex.mobile.app.di.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import retrofit2.Retrofit

/**
 * Module for services which are related to particular IxdaDor API
 */
val ixdaDorNetworkModule = module {
    val ixdaDorOkHttp = named("IxdaDor_okHTTP")
    // Used through the val in this module. Any other lookup must use exactly the same string.
    single(ixdaDorOkHttp) {
        createHttpClient(loggingTag = "IxdaDorApiService")
    }

    // Built once as a single, together with the Moshi instance it captured at that time.
    single<Retrofit>(named("IxdaDor_retrofit")) {
        Retrofit.Builder()
            .b(
                JsonOrXmlOrPlainTextConverterFactory(
                    tl.a_2.create(
                        this.get<Moshi>()
                    )
                )
            )
            .a(d9.f_2.d())
            .baseUrl("https://web.service.example/api/")
            .g(this.get<OkHttpClient>(named("IxdaDor_okHTTP")))
            .build()
    }

    // The service proxy is created once and shared, so it always uses the Retrofit instance above.
    single<IxdaDorRemoteService> { get<Retrofit>(named("IxdaDor_retrofit")).create(IxdaDorRemoteService::class.java) }
}
