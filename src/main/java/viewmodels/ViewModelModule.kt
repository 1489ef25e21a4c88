package viewmodels

import app.di4.AccountDetailsViewModelFactory
import app.di4.BundlesViewModelFactory
import app.di4.DetailsViewModelFactory
import app.di4.DocumentViewModelDefinition
import app.di4.GdprViewModelDefinition
import app.di4.LoginViewModelFactory
import app.di4.MainViewModelFactory
import app.di4.MenuViewModelFactory
import app.di4.ModalDialogViewModelFactory
import app.di4.MyAccountViewModelFactory
import app.di4.PinDialogViewModelFactory
import app.di4.ProfileScreenViewModelFactory
import app.di4.PromotionViewModelFactory
import app.di4.SeasonEpisodesViewModelFactory
import app.di4.SearchViewModelFactory
import app.di4.SettingsViewModelDefinition
import app.di4.SidePanelFactory
import app.di4.SidePanelRecommendationViewModelFactory
import app.di4.SidePanelViewModelFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.draribex.mobile.tv.ui.gui.details.collection.CollectionSection
import pl.draribex.mobile.tv.ui.gui.details.recommendation.RecommendationViewModel
import pl.draribex.mobile.tv.ui.gui.dialog.pin.PinDialogPresenter
import pl.draribex.mobile.tv.ui.gui.epg.EpgViewModel
import pl.draribex.mobile.tv.ui.gui.main.MainViewModel2
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.payments.PaymentsListViewModel
import pl.draribex.mobile.tv.ui.gui.myaccount.orders.subscriptions.SubscriptionsListViewModel
import pl.draribex.mobile.tv.ui.gui.mylist.MyListViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackControlsViewModel
import pl.draribex.mobile.tv.ui.gui.profile.selectAvatar.SelectAvatarViewModel
import pl.draribex.mobile.tv.ui.gui.settings.diagnostic.DiagnosticViewModel
import pl.draribex.mobile.tv.ui.gui.sections.ShowcaseSection
import pl.draribex.mobile.tv.ui.gui.settings.langs.LanguagesViewModel
import pl.draribex.mobile.tv.ui.gui.splash.SplashViewModel
import pl.draribex.mobile.tv.ui.profile.pin.PinViewModel

/**
 * The screen view models: the app.di4 factories, and the definitions of app.di4.ViewModelModule,
 * which stays out of the build until the player's view models compile (then this module includes
 * its module instead of the lines below the factories). Parameters are taken in the order the
 * screens pass them.
 */
val viewModelModule: Module = module {
    viewModel(definition = AccountDetailsViewModelFactory)
    viewModel(definition = BundlesViewModelFactory)
    viewModel(definition = DetailsViewModelFactory)
    viewModel { params -> DocumentViewModelDefinition.invoke(this, params) }
    viewModel { params -> GdprViewModelDefinition.invoke(this, params) }
    viewModel(definition = LoginViewModelFactory)
    viewModel(definition = MainViewModelFactory)
    viewModel(definition = MenuViewModelFactory)
    viewModel(definition = ModalDialogViewModelFactory)
    viewModel(definition = MyAccountViewModelFactory)
    viewModel(definition = PinDialogViewModelFactory)
    viewModel(definition = ProfileScreenViewModelFactory)
    viewModel(definition = PromotionViewModelFactory)
    viewModel(definition = SeasonEpisodesViewModelFactory)
    viewModel { params -> SettingsViewModelDefinition.invoke(this, params) }
    viewModel(definition = SidePanelFactory)
    viewModel(definition = SidePanelRecommendationViewModelFactory)
    viewModel(definition = SidePanelViewModelFactory)
    viewModel(definition = SearchViewModelFactory)

    viewModel { SplashViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MainViewModel2(get(), get()) }
    viewModel { params -> ShowcaseSection(params.get(), params.get(), params.get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MyListViewModel(get(), get()) }
    viewModel { params -> SelectAvatarViewModel(params.get(), params.get(), get(), get()) }
    viewModel { params -> EpgViewModel(params.get(), get(), get(), get(), get(), get()) }
    viewModel { params -> CollectionSection(params.get(), params.get(), params.get(), get(), get(), get()) }
    viewModel { RecommendationViewModel(get()) }
    viewModel { PinViewModel(get()) }
    viewModel { SubscriptionsListViewModel(get()) }
    viewModel { PaymentsListViewModel(get()) }
    viewModel { DiagnosticViewModel(get()) }
    viewModel { PinDialogPresenter(get()) }
    viewModel { LanguagesViewModel(get(), get(), get()) }
    viewModel { PlaybackViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PlaybackControlsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
