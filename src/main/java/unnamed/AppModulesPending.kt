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

/**
 * The part of unnamedModule whose classes are not in the build yet: the MSISDN login and
 * onboarding view models and the catalog sections of the details screen. Once this file compiles,
 * these definitions go back into unnamedModule (AppModules.kt).
 */
val unnamedModulePending = module {
    // Each viewModel block resolves its get() arguments from the Koin graph by type, in
    // constructor order.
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
        OnboardingViewModel(
            get(),
            get(),
            get()
        )
    }

    // The first four arguments are supplied by the caller as parameters
    viewModel { (catalogSection: CatalogSectionConst, sectionViewTypes: SectionViewType, side: Int, isFullSize: Boolean) ->
        DetailsCatalogSections(
            catalogSection = catalogSection,
            sectionViewTypes = sectionViewTypes,
            side = side,
            isFullSize = isFullSize,
            clickHandler = get(),
            clickableHandler = get(),
            detailsImpressionHandler = get(),
            streamManager = get(),
            tvProgrammeControllerHandler = get(),
        )
    }
}
