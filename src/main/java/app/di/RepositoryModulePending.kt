package app.di

import ads.DAIAdsSource
import java.net.CookieStore
import menu.AccountSource
import menu.AnonymousUserRepo
import menu.ApiInfoRepo
import menu.BookmarkRepository
import menu.BundleRepo
import menu.DiagnosticsRepository
import menu.DocumentRepository
import menu.LivePlaybackDAIAdsRepo
import menu.MainMenuRepo
import menu.PaidProductRepository
import menu.ProductRepository
import menu.ProfileRepo
import menu.ProgrammeAdditionalDataRepository
import menu.ProgrammeRepo
import menu.RecordingRepo
import menu.IxdadorApi
import menu.SearchRepository
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.AdSessionRepoImpl
import pl.draribex.mobile.data.source.ixdador.AnonymousUserRepoImpl
import pl.draribex.mobile.data.source.ixdador.BookmarkRepoImpl
import pl.draribex.mobile.data.source.ixdador.BundleRepoImpl
import pl.draribex.mobile.data.source.ixdador.DiagnosticRepoImpl
import pl.draribex.mobile.data.source.ixdador.DocumentRepoImpl
import pl.draribex.mobile.data.source.ixdador.LivePlaybackDAIAdsRepoImpl
import pl.draribex.mobile.data.source.ixdador.PaidProductRepoImpl
import pl.draribex.mobile.data.source.ixdador.PromotionRepoImpl
import pl.draribex.mobile.data.source.ixdador.ProgrammeAdditionalDataRepoImpl
import pl.draribex.mobile.data.source.ixdador.RecordingRepoImpl
import pl.draribex.mobile.data.source.ixdador.ReminderRepoImpl
import pl.draribex.mobile.data.source.ixdador.SearchRepoImpl
import pl.draribex.mobile.data.source.ixdador.SectionRepoImpl
import pl.draribex.mobile.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.mobile.data.source.ixdador.mainmenu.MainMenuRepoImpl
import pl.draribex.mobile.data.source.ixdador.service.EdgeFingerprintingService
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.style.AppStylePreferences
import pl.draribex.mobile.domain.interactor.ixdador.ApiInfoInteractor
import pl.draribex.mobile.domain.interactor.ixdador.product.IxdaDorItemByIdUseCase
import sync.ConfiguredSyncGateway
import sync.SyncGateway
import syncsource.ConfiguredSyncGatewayImpl
import syncsource.ServiceConfig
import syncsource.SyncGatewayImpl
import remote.RemoteServiceUriRepository
import urisource.RemoteServiceUriRepositoryImpl

/**
 * The part of repositoryModule whose classes are not in the build yet (the repositories over
 * IxdaDorRemoteService, sync and URI sources). Once this file compiles, these definitions go back
 * into repositoryModule (RepositoryModule.kt).
 */
val repositoryModulePending = module {
    // Callers resolve this by the type in angle brackets, so get<ProductRepository>() returns this
    // SectionRepoImpl. Requesting SectionRepoImpl directly finds no definition.
    single<ProductRepository> {
        SectionRepoImpl(
            get<ProfileRepo>(),
            get<AppStylePreferences>(),
            get<IxdaDorRemoteService>(),
            get<ApiInfoInteractor>()
        )
    }
    single<AnonymousUserRepo> {
        AnonymousUserRepoImpl(get<IxdaDorDatabase>(), get<EdgeFingerprintingService>())
    }
    single<BundleRepo> {
        BundleRepoImpl(get<IxdaDorRemoteService>())
    }
    single<RecordingRepo> {
        RecordingRepoImpl(get<IxdaDorRemoteService>())
    }
    // This shares the same database, remote service and ProfileRepo instances as the other
    // repositories here, so state held in them is seen by all.
    single<BookmarkRepository> {
        BookmarkRepoImpl(
            get<IxdaDorDatabase>(),
            get<IxdaDorRemoteService>(),
            get<CookieStore>(),
            get<ProfileRepo>(),
            get<IxdaDorItemByIdUseCase>()
        )
    }
    // Binding is by the declared interface only. Registering a second single for ApiInfoRepo would
    // clash with this one.
    single<ApiInfoRepo> {
        ReminderRepoImpl(get<IxdaDorRemoteService>())
    }
    single<PaidProductRepository> {
        PaidProductRepoImpl(get<IxdaDorRemoteService>())
    }
    single<RemoteServiceUriRepository> {
        RemoteServiceUriRepositoryImpl()
    }
    single<IxdadorApi> {
        PromotionRepoImpl(get<IxdaDorRemoteService>())
    }
    single<SyncGateway> {
        SyncGatewayImpl()
    }
    single<SearchRepository> {
        SearchRepoImpl(get<IxdaDorRemoteService>())
    }
    single<ConfiguredSyncGateway> {
        ConfiguredSyncGatewayImpl(get<ServiceConfig>())
    }
    single<MainMenuRepo> {
        MainMenuRepoImpl(get<IxdaDorRemoteService>())
    }
    single<DocumentRepository> {
        DocumentRepoImpl(get<IxdaDorRemoteService>())
    }
    // This uses LivePlaybackDAIAdsRepo, which is defined further down. Definition order in a
    // module does not matter because lookup happens at creation time. It receives the same
    // instance other callers get.
    single<ProgrammeAdditionalDataRepository> {
        ProgrammeAdditionalDataRepoImpl(get<ProgrammeRepo>(), get<LivePlaybackDAIAdsRepo>())
    }
    single<DiagnosticsRepository> {
        DiagnosticRepoImpl(get<IxdaDorRemoteService>())
    }
    single<LivePlaybackDAIAdsRepo> {
        LivePlaybackDAIAdsRepoImpl(get<IxdaDorRemoteService>(), get<DAIAdsSource>())
    }
    single<AccountSource> {
        AdSessionRepoImpl()
    }
}
