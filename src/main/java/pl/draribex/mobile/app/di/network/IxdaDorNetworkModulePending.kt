package pl.draribex.mobile.app.di.network

import org.koin.core.qualifier.named
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import retrofit2.Retrofit

/**
 * The part of platformNetworkModule whose class is not in the build yet: the IxdaDor REST service.
 * Once this file compiles, the definition goes back into platformNetworkModule.
 */
val platformNetworkModulePending = module {
    single<IxdaDorRemoteService> { get<Retrofit>(named("IxdaDor_retrofit")).create(IxdaDorRemoteService::class.java) }
}
