/*
 * Binds repository and gateway interfaces to concrete classes in a Koin module, which takes effect
 * only once it is loaded into the app's Koin container. Each binding is a single, so Koin builds
 * it on first request and gives that same instance to every later caller. Constructor arguments
 * are fetched with get at build time and resolved against every loaded module, not just this one.
 * Many implementations take only IxdaDorRemoteService, while a few also use the local database,
 * cookies or profile data.
 */
package app.di

import java.net.CookieStore
import menu.AnonymousUserRepo
import menu.ApiInfoRepo
import menu.BookmarkRepository
import menu.BundleRepo
import menu.DocumentRepository
import menu.MainMenuRepo
import menu.PaidProductRepository
import menu.ProductRepository
import menu.ProfileRepo
import menu.RecordingRepo
import menu.SearchRepository
import org.koin.dsl.module
import pl.draribex.mobile.data.source.ixdador.AnonymousUserRepoImpl
import pl.draribex.mobile.data.source.ixdador.BookmarkRepoImpl
import pl.draribex.mobile.data.source.ixdador.BundleRepoImpl
import pl.draribex.mobile.data.source.ixdador.DocumentRepoImpl
import pl.draribex.mobile.data.source.ixdador.PaidProductRepoImpl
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
import android.app.Application
import android.content.Context
import menu.DeviceInfo
import menu.SharedPreferencesRepo
import pl.draribex.mobile.device.DeviceInfoProvider
import app.util2.PreferencesStore
import menu.AccountSource
import menu.DiagnosticsRepository
import menu.AdBreakRepository
import menu.ProgrammeAdditionalDataRepository
import menu.RecommendationRepo
import menu.IxdadorApi
import pl.draribex.mobile.data.source.ixdador.AdSessionRepoImpl
import pl.draribex.mobile.data.source.ixdador.DiagnosticRepoImpl
import pl.draribex.mobile.data.source.ixdador.LivePlaybackDAIAdsRepoImpl
import pl.draribex.mobile.data.source.ixdador.PromotionRepoImpl
import pl.draribex.mobile.data.source.ixdador.ProgrammeAdditionalDataRepoImpl
import sync.ConfiguredSyncGateway
import sync.SyncGateway
import syncsource.ConfiguredSyncGatewayImpl
import syncsource.ServiceConfig
import syncsource.SyncGatewayImpl
import remote.DynamicUrlRemoteService
import remote.RemoteServiceUriRepository
import urisource.RemoteServiceUriRepositoryImpl

val repositoryModule = module {
    // Callers asking for ProductRepository receive a SectionRepoImpl, built from the profile,
    // style preferences, remote service and API info.
    single<ProductRepository> {
        SectionRepoImpl(
            get<ProfileRepo>(),
            get<AppStylePreferences>(),
            get<IxdaDorRemoteService>(),
            get<ApiInfoInteractor>()
        )
    }
    // Because this is a single, the database and fingerprinting service it receives are fixed for
    // the life of the container.
    single<AnonymousUserRepo> {
        AnonymousUserRepoImpl(get<IxdaDorDatabase>(), get<EdgeFingerprintingService>())
    }
    single<BundleRepo> {
        BundleRepoImpl(get<IxdaDorRemoteService>())
    }
    single<RecordingRepo> {
        RecordingRepoImpl(get<IxdaDorRemoteService>())
    }
    // This binding has the most dependencies here. If any of the five has no definition in the
    // loaded modules, Koin throws when BookmarkRepository is first requested, not when the module
    // loads.
    single<BookmarkRepository> {
        BookmarkRepoImpl(
            get<IxdaDorDatabase>(),
            get<IxdaDorRemoteService>(),
            get<CookieStore>(),
            get<ProfileRepo>(),
            get<IxdaDorItemByIdUseCase>()
        )
    }
    // Anything injecting ApiInfoRepo receives a ReminderRepoImpl.
    single<ApiInfoRepo> {
        ReminderRepoImpl(get<IxdaDorRemoteService>())
    }
    single<PaidProductRepository> {
        PaidProductRepoImpl(get<IxdaDorRemoteService>())
    }
    single<SearchRepository> {
        SearchRepoImpl(get<IxdaDorRemoteService>())
    }
    single<MainMenuRepo> {
        MainMenuRepoImpl(get<IxdaDorRemoteService>())
    }
    single<DocumentRepository> {
        DocumentRepoImpl(get<IxdaDorRemoteService>())
    }
    // PreferencesStore is resolved with the Context type key, so it depends on a Context
    // definition being registered.
    single<SharedPreferencesRepo> {
        PreferencesStore(get<Context>())
    }
    // Koin looks up definitions by type, so Application here is a separate key from the Context
    // used above.
    single<DeviceInfo> {
        DeviceInfoProvider(get<Application>())
    }

    // It takes no arguments, so creating it never triggers other definitions.
    single<RemoteServiceUriRepository> {
        RemoteServiceUriRepositoryImpl()
    }
    // Anything injecting IxdadorApi receives a PromotionRepoImpl.
    single<IxdadorApi> {
        PromotionRepoImpl(get<IxdaDorRemoteService>())
    }
    single<SyncGateway> {
        SyncGatewayImpl()
    }
    // This is a separate singleton from SyncGateway and is the only one of the two that needs
    // ServiceConfig.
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
    // One instance is shared by direct callers and by ProgrammeAdditionalDataRepoImpl. It is built
    // from both the fixed and the dynamic-URL remote services.
    single<AdBreakRepository> {
        LivePlaybackDAIAdsRepoImpl(get<IxdaDorRemoteService>(), get<DynamicUrlRemoteService>())
    }
    // Anything injecting AccountSource receives an AdSessionRepoImpl, built with no arguments.
    single<AccountSource> {
        AdSessionRepoImpl()
    }
}
