/*
 * Builds the CRM remote service in three Koin singletons, each resolved from the one before it.
 * The first is an OkHttp client from createHttpClient. The second is a Retrofit instance on that
 * client, using the mixed JSON/XML converter. The third is the service proxy. Named qualifiers
 * keep this client and Retrofit apart from others of the same type. Moshi is not defined in this
 * module, so it must already exist in the Koin graph.
 */
package pl.draribex.mobile.app.di.network

import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.service.GalverexIntCrmRemoteService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

val crmNetworkModule = module {

    single<OkHttpClient>(named("IxdaDorIntCrm_okHTTP")) {
        createHttpClient("IxdaDorIntCrmApiService")
    }

    single<Retrofit>(named("IxdaDorIntCrm_retrofit")) {
        Retrofit.Builder()
            .addConverterFactory(MoshiOrXmlConverterFactory(MoshiConverterFactory.create(get<Moshi>())))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(System.getProperty("app.crm.url", "https://web.streaming.example/api/int/"))
            .client(
                get(qualifier = named("IxdaDorIntCrm_okHTTP")),
            )
            .build()
    }

    single {
        get<Retrofit>(qualifier = named("IxdaDorIntCrm_retrofit")).create(GalverexIntCrmRemoteService::class.java)
    }
}
