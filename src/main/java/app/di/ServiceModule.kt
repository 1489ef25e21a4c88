/*
 * Supplies one Koin module body that binds fifty interface types as singleton definitions, each to
 * its own factory value. The class is itself a function from Module to Unit. Its one shared
 * instance can therefore be handed wherever a module declaration is expected. Invoking it passes
 * the Module on to declare, which makes every registration in a single pass. Nothing is built
 * here: a factory runs only when its type is first requested, unless the enclosing module asks for
 * eager creation, and later requests get the same object.
 */
package app.di

import app.error.DeviceInfoAware
import app.error.SyncSource
import app.resolve.TranslateRepository
import app.reporting.CrashReporter
import device.DeviceContext
import menu.AccountSource
import menu.AdBreakRepository
import menu.AdultPinRepo
import menu.AnonymousUserRepo
import menu.ApiInfoRepo
import menu.AppConfigRepo
import menu.BookmarkRepository
import menu.BundleRepo
import menu.CategoryRepo
import menu.ConnectivityObserver
import menu.ContentRepository
import menu.DeviceInfo
import menu.DeviceInfoRepo
import menu.DiagnosticsRepository
import menu.DocumentRepository
import menu.SystemNotificationRepo
import menu.LanguageMarker
import menu.LanguageRepository
import menu.LegacyMarker
import menu.LiveRepo
import menu.LoginRepository
import menu.MainMenuRepo
import menu.MediaSource
import menu.NotificationRepository
import menu.OnboardingRepo
import menu.PaidProductRepository
import menu.PaymentSource
import menu.PlaybackRepo
import menu.ProductRepository
import menu.ProfileApi
import menu.ProfileRepo
import menu.ProgrammeAdditionalDataRepository
import menu.PushTokenSender
import menu.RecommendationRepo
import menu.IxdaDorRepository
import menu.IxdadorApi
import menu.SearchRepository
import menu.SharedPreferencesRepo
import org.koin.core.module.Module
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo
import pl.draribex.mobile.domain.repo.analytics.AnalyticsListener
import pl.draribex.mobile.domain.repo.analytics.AnalyticsTracker
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackPositionEmitter
import remote.RemoteServiceUriRepository
import sync.SyncGateway
import sync.ConfiguredSyncGateway

/**
 * The private constructor leaves the companion's instance as the only way to obtain this
 * declaration, so every caller installs the same object.
 */
internal class ServiceModule private constructor() : (Module) -> Unit {

    /**
     * A (Module) -> Unit value also fits Kotlin's Module.() -> Unit receiver type, so the registry
     * is the module under construction, and calling this twice on one module would declare each
     * type twice.
     */
    override fun invoke(registry: Module) = declare(registry)

    // Registers every repository and service as a singleton in the root scope.
    private fun declare(registry: Module) {
        // Lookups key on the type argument, not on the factory. A consumer asking for
        // IxdaDorRepository gets whatever this factory returns. No qualifier is given, so each
        // type can be bound only once here, and the fifty types below are all different.
        registry.single<IxdaDorRepository>(definition = IxdaDorRepoFactory)
        registry.single<ProfileRepo>(definition = ProfileRepoFactory)
        registry.single<MainMenuRepo>(definition = MainMenuRepoFactory)
        registry.single<CategoryRepo>(definition = CategoryRepoFactory)
        registry.single<ContentRepository>(definition = IxdaDorItemRepoFactory)
        registry.single<PlaybackRepo>(definition = PlaybackRepoFactory)
        registry.single<NotificationRepository>(definition = NotificationDbRepoFactory)
        registry.single<SystemNotificationRepo>(definition = SystemNotificationRepoFactory)
        registry.single<LanguageMarker>(definition = SettingsRepoFactory)
        registry.single<ProductRepository>(definition = SectionRepoFactory)
        registry.single<BundleRepo>(definition = BundleRepoFactory)
        registry.single<BookmarkRepository>(definition = BookmarkRepoFactory)
        registry.single<PaidProductRepository>(definition = PaidProductRepoFactory)
        registry.single<IxdadorApi>(definition = PromotionRepoFactory)
        registry.single<SearchRepository>(definition = SearchRepoFactory)
        registry.single<SharedPreferencesRepo>(definition = ContextBoundServiceFactory)
        registry.single<DocumentRepository>(definition = DocumentRepoFactory)
        registry.single<DiagnosticsRepository>(definition = DiagnosticRepoFactory)
        // DeviceInfo and DeviceInfoRepo are two separate definitions with two factories, each
        // cached on its own, rather than one object reached through two interfaces.
        registry.single<DeviceInfo>(definition = DeviceInfoFactory)
        registry.single<DeviceInfoRepo>(definition = DeviceInfoFactory2)
        registry.single<ConnectivityObserver>(definition = DeviceFactory)
        registry.single<AnalyticsListener>(definition = DeviceAnalyticsFactory)
        registry.single<DeviceInfoAware>(definition = DeviceHelperFactory)
        registry.single<SyncSource>(definition = QeComponentFactory)
        registry.single<AppConfigRepo>(definition = AppConfigRepoFactory)
        // Registration order carries no meaning. A factory that needs, for example, DeviceContext
        // resolves it when first used, so bindings listed later are still available to earlier
        // ones.
        registry.single<DeviceContext>(definition = DeviceContextFactory)
        registry.single<AnalyticsTracker>(definition = AnalyticsTrackerFactory)
        registry.single<LanguageRepository>(definition = LanguageRepoFactory)
        registry.single<PaymentSource>(definition = PaymentsRepoFactory)
        registry.single<MediaSource>(definition = StyleRepoFactory)
        registry.single<PushTokenSender>(definition = EmptyServiceFactory)
        registry.single<AdultPinRepo>(definition = AdultPinRepoFactory)
        registry.single<RecommendationRepo>(definition = RecommendationRepoFactory)
        registry.single<AnonymousUserRepo>(definition = AnonymousUserRepoFactory)
        registry.single<LegacyMarker>(definition = RecordingRepoFactory)
        registry.single<ApiInfoRepo>(definition = ReminderRepoFactory)
        registry.single<RemoteServiceUriRepository>(definition = DefaultServiceFactory)
        registry.single<SyncGateway>(definition = DefaultDataServiceFactory)
        registry.single<ConfiguredSyncGateway>(definition = ConfiguredServiceFactory)
        registry.single<ProgrammeAdditionalDataRepository>(definition = ProgrammeAdditionalDataRepoFactory)
        registry.single<AdBreakRepository>(definition = LivePlaybackDAIAdsRepoFactory)
        registry.single<AccountSource>(definition = AdSessionRepoFactory)
        registry.single<CrashReporter>(definition = SingleDefaultComponentFactory)
        registry.single<LiveRepo>(definition = LiveRepoFactory)
        registry.single<TranslateRepository>(definition = AnalyticsStubFactory)
        registry.single<LoginRepository>(definition = MsisdnLoginRepoFactory)
        registry.single<ScreenBackgroundRepo>(definition = ScreenBackgroundRepoFactory)
        registry.single<OnboardingRepo>(definition = OnboardingRepoFactory)
        registry.single<ProfileApi>(definition = RatingRepoFactory)
        // To add a service, add another single call with a type not already bound here; otherwise
        // the new definition clashes with the existing binding for that type.
        registry.single<PlaybackPositionEmitter>(definition = PlaybackControlsFactory)
    }

    companion object {
        /**
         * Created once, when the companion object is initialised, and shared by every place that
         * installs this module.
         */
        val instance = ServiceModule()
    }
}
