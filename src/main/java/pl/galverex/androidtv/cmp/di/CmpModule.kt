/*
 * Declares the consent feature's Koin bindings: one repository, the use cases built on it, and the
 * screens' view models. Koin resolves each get() by the constructor parameter's type when the
 * object is created, so declaration order inside the module does not matter. Every requested type
 * must still be bound here or in another loaded module. The repository is a single while the use
 * cases are factories, so every use case instance, however short-lived, talks to the same
 * repository.
 */
package pl.galverex.androidtv.cmp.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pl.CmpRepository
import pl.galverex.androidtv.cmp.data.CmpRepoImpl
import pl.galverex.androidtv.cmp.domain.interactor.CheckAndSaveDefaultTCStringUseCase
import pl.galverex.androidtv.cmp.domain.interactor.CmpConsentInteractor
import pl.galverex.androidtv.cmp.domain.interactor.CmpResetUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpConsentUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpConsentsOrDefaultUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpDataUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpDefaultVendorUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpFlagsUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpNoticeUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpVendorsUseCase
import pl.galverex.androidtv.cmp.domain.interactor.HasCmpTCStringUseCase
import pl.galverex.androidtv.cmp.domain.interactor.ResetCmpSelectionsUseCase
import pl.galverex.androidtv.cmp.domain.interactor.SaveCmpConsentSelectionsUseCase
import pl.galverex.androidtv.cmp.domain.interactor.SaveCmpDefaultTCStringUseCase
import pl.galverex.androidtv.cmp.domain.interactor.SetCmpCurrentSelectionsUseCase
import pl.galverex.androidtv.cmp.domain.interactor.UpdateCmpSelectionsUseCase
import pl.galverex.androidtv.cmp.ui.CmpEntryViewModel
import pl.galverex.androidtv.cmp.ui.CmpNoticeViewModel
import pl.galverex.androidtv.cmp.ui.CmpViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.detail.PurposeDetailViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.detail.VendorDetailViewModel

/**
 * Consent management: the repository (one per app, as it caches the vendor list and holds the
 * current selections), its use cases, and the view models of the CMP screens and of the splash
 * consent gate.
 */
val cmpModule = module {
    // Bound under the CmpRepository interface only, so a request for CmpRepoImpl by its own type
    // finds no definition here.
    single<CmpRepository> { CmpRepoImpl() }

    // factory builds a new instance for each injection; the number of get() calls has to match the
    // constructor's parameters.
    factory { CheckAndSaveDefaultTCStringUseCase(get(), get(), get()) }
    factory { CmpConsentInteractor(get(), get(), get()) }
    factory { CmpResetUseCase(get()) }
    factory { GetCmpConsentUseCase(get()) }
    factory { GetCmpConsentsOrDefaultUseCase(get(), get(), get()) }
    factory { GetCmpDataUseCase(get()) }
    factory { GetCmpDefaultVendorUseCase(get()) }
    factory { GetCmpFlagsUseCase(get()) }
    factory { GetCmpNoticeUseCase(get()) }
    factory { GetCmpVendorsUseCase(get()) }
    factory { HasCmpTCStringUseCase(get()) }
    factory { ResetCmpSelectionsUseCase(get()) }
    factory { SaveCmpConsentSelectionsUseCase(get(), get(), get(), get(), get(), get()) }
    factory { SaveCmpDefaultTCStringUseCase(get()) }
    factory { SetCmpCurrentSelectionsUseCase(get()) }
    factory { UpdateCmpSelectionsUseCase(get(), get(), get()) }

    // viewModel keeps one instance per ViewModelStoreOwner, so a screen recreated after a
    // configuration change gets the same one back.
    viewModel { CmpEntryViewModel(get()) }
    viewModel { CmpViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { CmpNoticeViewModel(get()) }
    viewModel { PrivacySettingsViewModel(get(), get(), get(), get(), get()) }
    // params.get() takes the first injection parameter instead of a container lookup, so the
    // screen must supply that parameter with parametersOf when it obtains the view model.
    viewModel { params -> PurposeDetailViewModel(params.get()) }
    viewModel { params -> VendorDetailViewModel(params.get()) }
}
