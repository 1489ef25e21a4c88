package app.di

import menu.AccountSource
import menu.DiagnosticsRepository
import menu.AdBreakRepository
import menu.ProgrammeAdditionalDataRepository
import menu.RecommendationRepo
import menu.IxdadorApi
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.AdSessionRepoImpl
import pl.draribex.mobile.data.source.ixdador.DiagnosticRepoImpl
import pl.draribex.mobile.data.source.ixdador.LivePlaybackDAIAdsRepoImpl
import pl.draribex.mobile.data.source.ixdador.PromotionRepoImpl
import pl.draribex.mobile.data.source.ixdador.ProgrammeAdditionalDataRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import sync.ConfiguredSyncGateway
import sync.SyncGateway
import syncsource.ConfiguredSyncGatewayImpl
import syncsource.ServiceConfig
import syncsource.SyncGatewayImpl
import remote.DynamicUrlRemoteService
import remote.RemoteServiceUriRepository
import urisource.RemoteServiceUriRepositoryImpl

/**
 * The part of repositoryModule whose classes are not in the build yet (promotions, programme data,
 * diagnostics, DAI ads, ad sessions, sync and URI sources). Once this file compiles, these definitions go back
 * into repositoryModule (RepositoryModule.kt).
 */
val repositoryModulePending = module {
    single<RemoteServiceUriRepository> {
        RemoteServiceUriRepositoryImpl()
    }
    single<IxdadorApi> {
        PromotionRepoImpl(get<IxdaDorRemoteService>())
    }
    single<SyncGateway> {
        SyncGatewayImpl()
    }
    single<ConfiguredSyncGateway> {
        ConfiguredSyncGatewayImpl(get<ServiceConfig>())
    }
    // This uses AdBreakRepository, which is defined further down. Definition order in a
    // module does not matter because lookup happens at creation time. It receives the same
    // instance other callers get.
    single<ProgrammeAdditionalDataRepository> {
        ProgrammeAdditionalDataRepoImpl(get<RecommendationRepo>(), get<AdBreakRepository>())
    }
    single<DiagnosticsRepository> {
        DiagnosticRepoImpl(get<IxdaDorRemoteService>())
    }
    single<AdBreakRepository> {
        LivePlaybackDAIAdsRepoImpl(get<IxdaDorRemoteService>(), get<DynamicUrlRemoteService>())
    }
    single<AccountSource> {
        AdSessionRepoImpl()
    }
}
