/*
 * Builds the Koin module of the domain layer. module() first runs ServiceModule.instance as the
 * declaration of a new Module, and apply then adds the definitions below to that same Module.
 * Nearly every entry added here is a factory, so each injection builds a fresh object and resolves
 * its dependencies from the container at that moment. Only the resource-provider and RemoteService
 * bindings are singles. Definitions are resolved lazily by type when something asks for them, so
 * their order here doesn't matter, and a type that no loaded module binds fails only at its first
 * lookup.
 */
package modules

import app.di.ApiInfoInitFactory
import app.di.ApiInfoInteractorFactory
import app.di.IxdadorAccountFactory
import app.di.LanguageInitFactory
import app.di.LocalSettingsDefinition
import app.di.LocalSettingsReaderFactory
import app.di.MenuInteractorFactory
import app.di.UpdateSubscriberDetailFactory
import app.di.CatalogInteractorFactory
import app.di.EventTrackerFactory
import app.di.IxdaDorDefinition
import app.di.IxdadorMainInteractorFactory
import app.di.SingleIxdaDorDefinition
import app.di.CatalogRepositoryFactory
import app.di.FetchI18NByLanguageFactory
import app.di.ScopedSourceFactory
import app.di.SectionBackgroundLoaderFactory
import app.di.ServiceModule
import app.language.FetchI18NByLanguageUseCase
import app.di.AdSessionControllerFactory
import app.di.AgreementsProviderFactory
import app.di.AnalyticsCollectorFactory
import app.di.AnalyticsReporterFactory
import app.di.AnalyticsTrackerFactory2
import app.di.AnalyticsTrackerFactory3
import app.di.AnonymousUserFactory
import app.di.AppConfigInteractorFactory
import app.di.AppConfigProviderFactory
import app.di.AuthHolderFactory
import app.di.AuthRepositoryHolderFactory
import app.di.AuthTokenProviderFactory
import app.di.BasicAuthProviderFactory
import app.di.BillingFactory
import app.di.BookmarkInteractorFactory
import app.di.BookmarkInteractorFactory2
import app.di.BookmarkMapperFactory
import app.di.CatalogMapperFactory
import app.di.CategoryInteractorFactory
import app.di.ChannelListingHolderFactory
import app.di.ClientFactory
import app.di.ConfigFactory
import app.di.ConstantsFactory
import app.di.DateTimeFormatHolderFactory
import app.di.DocumentHolderFactory
import app.di.EventFactory
import app.di.GetCurrentProfileFactory
import app.di.GetLivesWithEpgUseCaseFactory
import app.di.IxdaDorHolderFactory
import app.di.IxdaDorItemWithLiveFactory
import app.di.IxdaDorPaymentsInteractorFactory
import app.di.IxdadorInteractorFactory
import app.di.IxdadorLiveFactory
import app.di.IxdadorProfileFactory
import app.di.IxdadorStandaloneFactory
import app.di.KidModeCheckerFactory
import app.di.LegacyProfileFactory
import app.di.LiveAvailabilityFactory
import app.di.LiveCacheAccessFactory
import app.di.LiveDataFactory
import app.di.LiveInteractorFactory
import app.di.LivePlaybackAdsControllerFactory
import app.di.LivePlaybackFactory
import app.di.LiveProductFactory
import app.di.LiveProductFactory2
import app.di.LiveProductInteractorFactory
import app.di.LiveQueryFactory
import app.di.LiveRepositoryFactory
import app.di.LiveRepositoryHolderFactory
import app.di.LiveServiceFactory
import app.di.LivesPageUseCaseFactory
import app.di.LoginWithOneTimeCodeFactory
import app.di.NotificationItemDefinition
import app.di.PaidProductsInteractorFactory2
import app.di.PaymentGatewayDefinition
import app.di.PaymentInteractorDefinition
import app.di.PaymentInteractorFactory2
import app.di.PaymentsAccessFactory
import app.di.PaymentsBillingFactory
import app.di.PaymentsInteractorFactory4
import app.di.PaymentsManagerFactory
import app.di.PaymentsProviderFactory
import app.di.PaymentsRepositoryFactory
import app.di.PaymentsSettingsHolderFactory
import app.di.PlaybackInteractorFactory
import app.di.PlayerConfigForItemUseCaseFactory
import app.di.PlayerInteractorFactory
import app.di.PlayerLanguageSelectorFactory
import app.di.PlayerModelFactory
import app.di.PlayerSessionFactory
import app.di.PlayerStateFactory
import app.di.ProductFactory
import app.di.ProductHolderFactory
import app.di.ProductInteractorFactory
import app.di.ProductInteractorFactory2
import app.di.ProductLiveInteractorFactory
import app.di.ProductLiveViewFactory
import app.di.ProductMapperFactory
import app.di.ProductPlayerConfigFactory
import app.di.ProductProviderFactory
import app.di.ProductSectionDefinition
import app.di.ProductSectionFactory
import app.di.ProductSectionInteractorFactory
import app.di.ProfileAggregateFactory
import app.di.ProfileDefinition
import app.di.ProfileIdSourceFactory
import app.di.ProfileInteractorFactory
import app.di.ProfileInteractorFactory3
import app.di.ProfileManagerFactory
import app.di.ProfileQueryFactory
import app.di.ProfileServiceFactory
import app.di.ProgrammeAdditionalDataControllerFactory
import app.di.ProgrammesForOttLiveProviderFactory
import app.di.RepoHolderFactory
import app.di.SearchBindingDefinition
import app.di.SearchInteractorDefinition
import app.di.SearchInteractorFactory
import app.di.SearchRepositoryDefinition
import app.di.SearchResultsFactory
import app.di.SectionFactory
import app.di.SectionInteractorFactory
import app.di.SectionInteractorFactory2
import app.di.SectionListInteractorFactory
import app.di.SectionMapperFactory
import app.di.SerialEpisodesFactory
import app.di.SerialInteractorFactory
import app.di.SerialListDefinition
import app.di.SerialProductDefinition
import app.di.SerialProductInteractorFactory
import app.di.SerialProductMapperFactory
import app.di.SessionGatewayDefinition
import app.di.SetAudioLanguageUseCaseFactory
import app.di.StreamMapperFactory
import app.di.SubscriberFactory
import app.di.SubscriberInfoUseCaseFactory
import app.di.SubscriberInteractorFactory
import app.di.SubscriberInteractorFactory3
import app.di.SubscriberInteractorFactory4
import app.di.SubscriberTrackerFactory
import app.di.AnalyticsServiceFactory
import org.koin.dsl.module
import pl.draribex.mobile.domain.interactor.ixdador.payments.ReloadPaidProductsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.payments.PaymentAvailabilityUseCase
import pl.draribex.mobile.tv.utils.module.ResourceProvider
import app.analytics3.RemoteService
import app.di.BundleInteractorFactory
import app.di.CatalogFactory
import app.di.ClientDefinition
import app.di.ConfigProviderFactory
import app.di.DiagnosticDataDefinition
import app.di.GeoIpErrorProviderFactory
import app.di.GetSupportedLanguagesUseCaseFactory
import app.di.IxdaDorInteractorFactory2
import app.di.LiveDefinition
import app.di.OnboardingFactory
import app.di.OneTimeCodeUseCaseFactory
import app.di.PaymentsPresenterFactory
import app.di.ProductFetchFactory
import app.di.ProfileInteractorFactory2
import app.di.ProfileUpdateFactory
import app.di.ProductGatewayDefinition
import permission.GetExitPermissionUseCase
import notifications.ShowNotificationUseCase
import app.di.ObserveLanguageInteractorFactory
import app.di.SubscriberFactory2
import app.di.ViewAdapterFactory
import app.di.PaymentInteractorFactory
import app.di.ProductCompositeFactory
import app.di.ProfileHolderFactory
import app.di.RepositoryAdapterFactory
import app.di.StartOnboardingUseCaseFactory
import app.di.SubscriberSyncFactory
import app.di.RecommendationInteractorFactory
import app.di.RemoteConfigFactory
import app.di.ScreenBackgroundInteractorFactory
import app.di.SubscriberInteractorFactory2
import app.di.SubscriptionMapperFactory
import app.di.TrackSubscriberDetailFactory
import pl.draribex.mobile.domain.interactor.ixdador.payments.SubscriptionsListUseCase
import syncsource.ServiceConfig

/**
 * The use cases that start the app: app init, api info, sign-in state and token, HTTP session,
 * subscriber, menu, server time, language, local settings and event tracking, with the repositories
 * and services of ServiceModule and the current-language, translation, trailer and splash-background
 * use cases; and the use cases of the screens (menu, login, onboarding, profiles, languages, account,
 * payments, documents, diagnostics, recommendations, bundles, playback lists).
 */
val domainModule = module(moduleDeclaration = ServiceModule.instance).apply {
    // Lambda form: the receiver this is the Koin Scope that resolves dependencies, and it holds
    // the parameters the caller passed with parametersOf. Both are handed straight to the factory,
    // which builds the object.
    factory { ApiInfoInteractorFactory.create(this, it) }
    factory { ApiInfoInitFactory.create(this, it) }
    // Function-reference form: MenuInteractorFactory::create has to fit the definition shape
    // (Scope, parameters) -> T, so Koin calls it directly with the same two arguments that the
    // lambdas pass by hand.
    factory(definition = MenuInteractorFactory::create)
    factory { UpdateSubscriberDetailFactory.create(this, it) }
    // IxdadorAccountFactory() is constructed only once, while the module is being built. That one
    // object is then the definition and is invoked on every injection, so anything it keeps in its
    // own fields is shared by all the objects it builds.
    factory(definition = IxdadorAccountFactory())
    factory { LanguageInitFactory.create(this, it) }
    // Objects such as LocalSettingsDefinition are passed as the definition value, so they
    // implement the definition function type themselves. The type registered is the one their
    // invocation returns.
    factory(definition = LocalSettingsDefinition)
    factory { LocalSettingsReaderFactory.create(this, it) }
    factory(definition = IxdadorMainInteractorFactory)
    factory(definition = IxdaDorDefinition)
    factory(definition = SingleIxdaDorDefinition)
    factory { CatalogInteractorFactory.create(this, it) }
    factory { EventTrackerFactory.create(this, it) }
    factory(definition = CatalogRepositoryFactory)
    // The explicit type argument registers this definition under FetchI18NByLanguageUseCase,
    // rather than under whatever type FetchI18NByLanguageFactory's result would be inferred as.
    factory<FetchI18NByLanguageUseCase>(definition = FetchI18NByLanguageFactory)
    factory(definition = ScopedSourceFactory)
    // .instance holds the definition object, and the factory receives that held object rather than
    // SectionBackgroundLoaderFactory itself.
    factory(definition = SectionBackgroundLoaderFactory.instance)
    factory(definition = ProfileUpdateFactory)
    factory(definition = CatalogFactory)
    factory(definition = GetSupportedLanguagesUseCaseFactory.instance)
    factory(definition = SubscriptionMapperFactory)
    factory(definition = OneTimeCodeUseCaseFactory.instance)
    factory { RemoteConfigFactory.create(this, it) }
    factory(definition = DiagnosticDataDefinition)
    factory(definition = ClientDefinition)
    // Calls the factory's invoke with the scope and parameters, which is the same contract as the
    // create-style entries.
    factory { GeoIpErrorProviderFactory.invoke(this, it) }
    factory { IxdaDorInteractorFactory2.invoke(this, it) }
    factory(definition = LiveDefinition)
    factory(definition = ScreenBackgroundInteractorFactory.instance)
    factory { OnboardingFactory.invoke(this, it) }
    factory(definition = PaymentsPresenterFactory)
    // Built inline: get() resolves the constructor's single argument by its parameter type, from
    // the container, at each injection. If no loaded module binds that type, Koin throws here at
    // resolution time, not when the module is loaded.
    factory { SubscriptionsListUseCase(get()) }
    factory(definition = ProductFetchFactory)
    factory(definition = BundleInteractorFactory)
    factory(definition = ProfileInteractorFactory2)
    factory { RecommendationInteractorFactory.invoke(this, it) }
    factory(definition = SubscriberInteractorFactory2)
    factory { TrackSubscriberDetailFactory.create(this, it) }
    factory(definition = ConfigProviderFactory)
    // ServiceConfig is built with no arguments and no lookups, so each injection gets its own new
    // instance, and nothing set on one reaches the others through this binding.
    factory { ServiceConfig() }
    factory { RepositoryAdapterFactory.create(this, it) }
    factory(definition = StartOnboardingUseCaseFactory.instance)
    factory { PaymentInteractorFactory.create(this, it) }
    factory { ProductCompositeFactory.create(this, it) }
    factory { ProfileHolderFactory.invoke(this, it) }
    factory(definition = SubscriberSyncFactory)
    factory { ViewAdapterFactory.create(this, it) }
    factory(definition = ObserveLanguageInteractorFactory.instance)
    factory(definition = SubscriberFactory2)
    factory(definition = ProductGatewayDefinition)
    // get() resolves the AppConfigRepo that GetExitPermissionUseCase wraps. On the next line it
    // resolves ShowNotificationUseCase's NotificationRepository. Both use cases are rebuilt for
    // each injection.
    factory { GetExitPermissionUseCase(get()) }
    factory { ShowNotificationUseCase(get()) }
    factory { ReloadPaidProductsUseCase(get()) }
    // Each get() takes its type from the constructor parameter in its position, so the two
    // arguments are resolved independently from the container.
    factory { PaymentAvailabilityUseCase(get(), get()) }
    factory { AnalyticsServiceFactory.invoke(this, it) }
    // The fully qualified type tells the interface app.resources.ResourceProvider apart from the
    // imported object of the same simple name. Being a single, it gives every caller that one
    // object.
    single<app.resources.ResourceProvider> { ResourceProvider }
    // The analytics endpoint has no members to call; RemoteAnalyticsRepository only needs one to be given.
    single<RemoteService> { object : RemoteService {} }
    // The remaining definitions are listed alphabetically by factory name. Each passes the scope
    // and parameters on unchanged, whether through create, invoke or the create of a shared
    // .instance.
    factory { AdSessionControllerFactory.instance.create(this, it) }
    factory { AgreementsProviderFactory.invoke(this, it) }
    factory { AnalyticsCollectorFactory.invoke(this, it) }
    factory { AnalyticsReporterFactory.create(this, it) }
    factory { AnalyticsTrackerFactory2.invoke(this, it) }
    factory { AnalyticsTrackerFactory3.invoke(this, it) }
    factory { AnonymousUserFactory.invoke(this, it) }
    factory { AppConfigInteractorFactory.instance.create(this, it) }
    factory { AppConfigProviderFactory.instance.create(this, it) }
    factory { AuthHolderFactory.invoke(this, it) }
    factory { AuthRepositoryHolderFactory.create(this, it) }
    factory { AuthTokenProviderFactory.create(this, it) }
    factory { BasicAuthProviderFactory.create(this, it) }
    factory { BillingFactory.invoke(this, it) }
    // No entry here uses a qualifier, so Koin finds each one only by the type its definition
    // returns. Two entries that returned the same type would fall under one key.
    factory { BookmarkInteractorFactory.create(this, it) }
    factory { BookmarkInteractorFactory2.invoke(this, it) }
    factory { BookmarkMapperFactory.invoke(this, it) }
    factory { CatalogMapperFactory.invoke(this, it) }
    factory { CategoryInteractorFactory.instance.create(this, it) }
    factory { ChannelListingHolderFactory.instance.create(this, it) }
    factory { ClientFactory.invoke(this, it) }
    factory { ConfigFactory.create(this, it) }
    factory { ConstantsFactory.invoke(this, it) }
    factory { DateTimeFormatHolderFactory.create(this, it) }
    factory { DocumentHolderFactory.create(this, it) }
    factory { EventFactory.create(this, it) }
    factory { GetCurrentProfileFactory.invoke(this, it) }
    factory { GetLivesWithEpgUseCaseFactory.instance.create(this, it) }
    factory { IxdaDorHolderFactory.invoke(this, it) }
    factory { IxdaDorItemWithLiveFactory.create(this, it) }
    factory { IxdaDorPaymentsInteractorFactory.create(this, it) }
    factory { IxdadorInteractorFactory.invoke(this, it) }
    factory { IxdadorLiveFactory.invoke(this, it) }
    factory { IxdadorProfileFactory.invoke(this, it) }
    factory { IxdadorStandaloneFactory.invoke(this, it) }
    factory { KidModeCheckerFactory.instance.create(this, it) }
    factory { LegacyProfileFactory.invoke(this, it) }
    factory { LiveAvailabilityFactory.invoke(this, it) }
    factory { LiveCacheAccessFactory.create(this, it) }
    factory { LiveDataFactory.invoke(this, it) }
    factory { LiveInteractorFactory.invoke(this, it) }
    factory { LivePlaybackAdsControllerFactory.invoke(this, it) }
    factory { LivePlaybackFactory.invoke(this, it) }
    factory { LiveProductFactory.invoke(this, it) }
    factory { LiveProductFactory2.invoke(this, it) }
    factory { LiveProductInteractorFactory.invoke(this, it) }
    factory { LiveQueryFactory.invoke(this, it) }
    factory { LiveRepositoryFactory.invoke(this, it) }
    factory { LiveRepositoryHolderFactory.instance.create(this, it) }
    factory { LiveServiceFactory.invoke(this, it) }
    factory { LivesPageUseCaseFactory.instance.create(this, it) }
    factory { LoginWithOneTimeCodeFactory.invoke(this, it) }
    factory { NotificationItemDefinition.invoke(this, it) }
    factory { PaidProductsInteractorFactory2.invoke(this, it) }
    factory { PaymentGatewayDefinition.invoke(this, it) }
    factory { PaymentInteractorDefinition.invoke(this, it) }
    factory { PaymentInteractorFactory2.invoke(this, it) }
    factory { PaymentsAccessFactory.invoke(this, it) }
    factory { PaymentsBillingFactory.invoke(this, it) }
    factory { PaymentsInteractorFactory4.instance.create(this, it) }
    factory { PaymentsManagerFactory.instance.create(this, it) }
    factory { PaymentsProviderFactory.instance.create(this, it) }
    factory { PaymentsRepositoryFactory.invoke(this, it) }
    factory { PaymentsSettingsHolderFactory.create(this, it) }
    factory { PlaybackInteractorFactory.invoke(this, it) }
    factory { PlayerConfigForItemUseCaseFactory.instance.create(this, it) }
    factory { PlayerInteractorFactory.create(this, it) }
    factory { PlayerLanguageSelectorFactory.instance.create(this, it) }
    factory { PlayerModelFactory.invoke(this, it) }
    factory { PlayerSessionFactory.invoke(this, it) }
    factory { PlayerStateFactory.invoke(this, it) }
    factory { ProductFactory.create(this, it) }
    factory { ProductHolderFactory.invoke(this, it) }
    factory { ProductInteractorFactory.create(this, it) }
    factory { ProductInteractorFactory2.invoke(this, it) }
    factory { ProductLiveInteractorFactory.invoke(this, it) }
    factory { ProductLiveViewFactory.invoke(this, it) }
    factory { ProductMapperFactory.invoke(this, it) }
    factory { ProductPlayerConfigFactory.invoke(this, it) }
    factory { ProductProviderFactory.invoke(this, it) }
    factory { ProductSectionDefinition.invoke(this, it) }
    factory { ProductSectionFactory.invoke(this, it) }
    factory { ProductSectionInteractorFactory.invoke(this, it) }
    factory { ProfileAggregateFactory.create(this, it) }
    factory { ProfileDefinition.invoke(this, it) }
    factory { ProfileIdSourceFactory.instance.create(this, it) }
    factory { ProfileInteractorFactory.create(this, it) }
    factory { ProfileInteractorFactory3.invoke(this, it) }
    factory { ProfileManagerFactory.invoke(this, it) }
    factory { ProfileQueryFactory.invoke(this, it) }
    factory { ProfileServiceFactory.invoke(this, it) }
    factory { ProgrammeAdditionalDataControllerFactory.invoke(this, it) }
    factory { ProgrammesForOttLiveProviderFactory.instance.create(this, it) }
    factory { RepoHolderFactory.create(this, it) }
    factory { SearchBindingDefinition.invoke(this, it) }
    factory { SearchInteractorDefinition.invoke(this, it) }
    factory { SearchInteractorFactory.create(this, it) }
    factory { SearchRepositoryDefinition.invoke(this, it) }
    factory { SearchResultsFactory.create(this, it) }
    factory { SectionFactory.create(this, it) }
    factory { SectionInteractorFactory.create(this, it) }
    factory { SectionInteractorFactory2.invoke(this, it) }
    factory { SectionListInteractorFactory.create(this, it) }
    factory { SectionMapperFactory.invoke(this, it) }
    factory { SerialEpisodesFactory.create(this, it) }
    factory { SerialInteractorFactory.create(this, it) }
    factory { SerialListDefinition.invoke(this, it) }
    factory { SerialProductDefinition.invoke(this, it) }
    factory { SerialProductInteractorFactory.invoke(this, it) }
    factory { SerialProductMapperFactory.invoke(this, it) }
    factory { SessionGatewayDefinition.invoke(this, it) }
    factory { SetAudioLanguageUseCaseFactory.instance.create(this, it) }
    factory { StreamMapperFactory.invoke(this, it) }
    factory { SubscriberFactory.create(this, it) }
    factory { SubscriberInfoUseCaseFactory.instance.create(this, it) }
    factory { SubscriberInteractorFactory.create(this, it) }
    factory { SubscriberInteractorFactory3.invoke(this, it) }
    factory { SubscriberInteractorFactory4.invoke(this, it) }
    factory { SubscriberTrackerFactory.create(this, it) }
}
