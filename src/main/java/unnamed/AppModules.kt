/*
 * Declares a Koin module that registers view model factories. Each get() resolves one constructor
 * argument from the Koin container by its type, so every such type must also be registered there.
 */
package unnamed

import config.CatalogSectionConst
import section.SectionViewType
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogSections
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginBackgroundViewModel
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginStatusBackgroundViewModel
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginViewModel
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginWallBackgroundViewModel
import pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding.OnboardingViewModel

val unnamedModule = module {
    // Koin's viewModel definition ties each instance to the ViewModelStoreOwner that asks for it,
    // so the same owner gets the same instance back.
    viewModel {
        MsisdnLoginViewModel(
            get(),
            get(),
            get()
        )
    }
    viewModel {
        MsisdnLoginBackgroundViewModel(
            get()
        )
    }
    viewModel {
        MsisdnLoginStatusBackgroundViewModel(
            get()
        )
    }
    viewModel {
        MsisdnLoginWallBackgroundViewModel(
            get()
        )
    }
    viewModel {
        // The three get() calls are resolved in order, by the parameter types of this constructor.
        OnboardingViewModel(
            get(),
            get(),
            get()
        )
    }

    // The first four arguments are supplied by the caller as parameters
    viewModel { (catalogSection: CatalogSectionConst, sectionViewTypes: SectionViewType, side: Int, isFullSize: Boolean) ->
        DetailsCatalogSections(
            catalogSection,
            sectionViewTypes,
            side,
            isFullSize,
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
