/*
 * Registers Koin factory definitions for screen view models, sections and one dialog presenter, so
 * callers get them through Koin instead of constructing them. Every definition is a factory, so
 * each request builds a fresh instance and nothing here is shared or cached between screens. Each
 * get() call is resolved against the loaded Koin graph by the constructor parameter's type when
 * the instance is created, not when the module is declared. A missing dependency therefore
 * surfaces only on first request. The definitions take effect only once appModule is passed to
 * Koin at startup.
 */
package app.di4

import org.koin.dsl.module
import pl.draribex.mobile.tv.ui.gui.bundles.BundlesViewModel
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel
import pl.draribex.mobile.tv.ui.gui.details.collection.CollectionSection
import pl.draribex.mobile.tv.ui.gui.details.recommendation.RecommendationViewModel
import pl.draribex.mobile.tv.ui.gui.details.serial.seasonespisodes.viewmodel.SeasonsEpisodesViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.gdpr.GdprViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.modal.GeoIpFailedViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinDialogPresenter
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinDialogViewModel
import pl.draribex.mobile.tv.ui.gui.epg.EpgViewModel
import pl.draribex.mobile.tv.ui.gui.login.LoginViewModel
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel2
import pl.draribex.mobile.tv.ui.gui.menu.MenuViewModel
import pl.draribex.mobile.tv.ui.gui.myaccount.MyAccountViewModel
import pl.draribex.mobile.tv.ui.gui.myaccount.details.AccountDetailsViewModel
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments.PaymentsListViewModel
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions.SubscriptionsListViewModel
import pl.draribex.mobile.tv.ui.gui.mylist.MyListViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackControlsViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.ott.OttPlayerViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.EpisodesViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.RecommendationsViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.RemindersViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.sidepanel.SidePanelViewModel
import pl.draribex.mobile.tv.ui.gui.profile.ProfileManagementViewModel
import pl.draribex.mobile.tv.ui.gui.profile.selectAvatar.SelectAvatarViewModel
import pl.draribex.mobile.tv.ui.gui.promotion.ActivePromotionViewModel
import pl.draribex.mobile.tv.ui.gui.search.SearchSection
import pl.draribex.mobile.tv.ui.gui.settings.SettingsViewModel
import pl.draribex.mobile.tv.ui.gui.settings.diagnostic.DiagnosticViewModel
import pl.draribex.mobile.tv.ui.gui.settings.document.SettingsDocumentViewModel
import pl.draribex.mobile.tv.ui.gui.settings.langs.LanguagesViewModel
import pl.draribex.mobile.tv.ui.gui.sections.ShowcaseSection
import pl.draribex.mobile.tv.ui.gui.splash.SplashViewModel
import pl.draribex.mobile.tv.ui.profile.pin.PinViewModel

/**
 * Holds the module as a property of a singleton object, so every reference hands Koin the same
 * module instance.
 */
object AppKoinModule {

    /** Factory definitions (root scope, no qualifier) for the screens' view models. */
    val appModule = module {
        // One get() stands for one constructor dependency, whose type Koin infers from the
        // MainViewModel parameter.
        factory { MainViewModel(get()) }
        factory { MenuViewModel(get()) }
        // Sections and the presenter are registered the same way as the view models, since a
        // factory does not require the type to be a view model.
        factory { ShowcaseSection(get()) }
        factory { EpgViewModel(get()) }
        factory { SplashViewModel(get()) }
        factory { DiagnosticViewModel(get()) }
        factory { ProfileManagementViewModel(get()) }
        factory { ProductDetailsViewModel(get()) }
        factory { BundlesViewModel(get()) }
        factory { MyListViewModel(get()) }
        factory { SelectAvatarViewModel(get()) }
        factory { PlaybackViewModel(get()) }
        factory { PlaybackControlsViewModel(get()) }
        factory { OttPlayerViewModel(get()) }
        // MainViewModel2 is a distinct class with its own definition, so asking for MainViewModel
        // never yields it.
        factory { MainViewModel2(get()) }
        factory { PaymentsListViewModel(get()) }
        factory { SubscriptionsListViewModel(get()) }
        factory { PinDialogPresenter(get()) }
        factory { PinDialogViewModel(get()) }
        factory { SearchSection(get()) }
        factory { ActivePromotionViewModel(get()) }
        factory { RemindersViewModel(get()) }
        factory { RecommendationsViewModel(get()) }
        factory { EpisodesViewModel(get()) }
        // Four get() calls resolve four constructor parameters independently, each by its own
        // type. Two parameters of the same type receive whatever Koin's single definition for that
        // type provides.
        factory { AccountDetailsViewModel(get(), get(), get(), get()) }
        factory { MyAccountViewModel(get()) }
        factory { SidePanelViewModel(get()) }
        factory { GeoIpFailedViewModel(get()) }
        factory { SeasonsEpisodesViewModel(get()) }
        factory { LoginViewModel(get()) }
        factory { SettingsViewModel(get()) }
        factory { SettingsDocumentViewModel(get()) }
        factory { GdprViewModel(get()) }
        factory { RecommendationViewModel(get()) }
        factory { LanguagesViewModel(get()) }
        factory { CollectionSection(get()) }
        // No definition carries a qualifier, so each type should be declared once across the
        // loaded modules. A second definition of the same type elsewhere would clash or override,
        // depending on Koin's settings.
        factory { PinViewModel(get()) }
    }
}
