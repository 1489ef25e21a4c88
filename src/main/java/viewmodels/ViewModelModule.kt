/*
 * Registers each screen's ViewModel with Koin through the viewModel DSL, then includes
 * app.di4.ViewModelModule.module, so loading this module also loads those definitions.
 */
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
import app.di4.ViewModelModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The screen view models: the app.di4 factories and the definitions of app.di4.ViewModelModule
 * (the catalog, EPG, my list, profiles, account, settings, splash and player view models).
 */
val viewModelModule: Module = module {
    // Each line declares one definition; the ViewModel is created when first requested for a
    // ViewModelStore and is then kept in that store.
    viewModel(definition = AccountDetailsViewModelFactory)
    viewModel(definition = BundlesViewModelFactory)
    viewModel(definition = DetailsViewModelFactory)
    // These definitions are invoked from a lambda that hands on the Koin scope as the receiver,
    // together with the ParametersHolder given at resolution.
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
    // The included module's definitions load whenever viewModelModule does, so passing
    // viewModelModule to Koin is enough to get both.
    includes(ViewModelModule.module)
}
