/*
 * Holds the consent screen's state and turns button presses into consent use-case calls, reporting
 * back through LiveData. A privacy-mode flag, on at the start, makes the first save request open
 * the settings. Once the fragment clears the flag, save requests store the current selections
 * instead. Each write path disposes the pending checkDefaultTcString subscription before
 * subscribing its own chain and then posts ExitState.Saved.
 */
package pl.galverex.androidtv.cmp.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import nl.subscribeDefault
import pl.galverex.androidtv.cmp.domain.interactor.CheckAndSaveDefaultTCStringUseCase
import pl.galverex.androidtv.cmp.domain.interactor.CmpConsentInteractor
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpConsentsOrDefaultUseCase
import pl.galverex.androidtv.cmp.domain.interactor.ResetCmpSelectionsUseCase
import pl.galverex.androidtv.cmp.domain.interactor.SaveCmpConsentSelectionsUseCase
import pl.galverex.androidtv.cmp.domain.interactor.UpdateCmpSelectionsUseCase
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem
import pl.galverex.androidtv.catalog.sections.SingleLiveEvent
import io.reactivex.disposables.Disposable

internal class CmpViewModel(
    private val acceptAllCmpConsentsUseCase: CmpConsentInteractor,
    private val revokeCmpConsentsUseCase: UpdateCmpSelectionsUseCase,
    private val saveCmpConsentSelectionsUseCase: SaveCmpConsentSelectionsUseCase,
    private val getCmpCurrentSelectionsUseCase: GetCmpConsentsOrDefaultUseCase,
    private val resetCmpCurrentSelectionsCacheUseCase: ResetCmpSelectionsUseCase,
    private val checkAndSaveDefaultTCStringUseCase: CheckAndSaveDefaultTCStringUseCase
) : ViewModel() {

    /**
     * Changed only through setPrivacyMode.
     */
    private var privacyMode: Boolean = true
    /**
     * Holds only the checkDefaultTcString subscription; the save, accept and revoke subscriptions
     * are not kept.
     */
    private var disposable: Disposable? = null
    val exitState = SingleLiveEvent<ExitState>()
    val noticeFailure = SingleLiveEvent<Throwable>()

    val loadingState = MutableLiveData<Boolean>()
    val openDialogAction = SingleLiveEvent<Action>()
    val saveAction = SingleLiveEvent<Unit>()
    val settingsEnabled = SingleLiveEvent<Boolean>()

    fun checkDefaultTcString() {
        disposable = checkAndSaveDefaultTCStringUseCase.execute().subscribeDefault()
    }

    /**
     * Reads the current selections or the defaults and passes them to the save use case as one
     * Completable chain. Saved is posted right after subscribing, not when the chain completes.
     */
    private fun saveSelections() {
        disposable?.dispose()
        getCmpCurrentSelectionsUseCase.execute()
            .flatMapCompletable { saveCmpConsentSelectionsUseCase.execute(it) }
            .subscribeDefault()
        exitState.postValue(ExitState.Saved)
    }

    fun clearSaveAction() {
        // setValue delivers at once and must run on the main thread, unlike the postValue calls
        // elsewhere. The fragment reacts by enabling its save button.
        saveAction.value = Unit
    }

    // Opens the privacy settings first; once they were shown, saves the current selections.
    fun saveSelectionsOrShowSettings() {
        loadingState.postValue(true)
        if (privacyMode) {
            openDialogAction.postValue(Action.ShowPrivacySettings)
        } else {
            saveSelections()
        }
    }

    fun acceptAll() {
        disposable?.dispose()
        acceptAllCmpConsentsUseCase.execute().subscribeDefault()
        exitState.postValue(ExitState.Saved)
    }

    fun revokeAll() {
        disposable?.dispose()
        revokeCmpConsentsUseCase().subscribeDefault()
        exitState.postValue(ExitState.Saved)
    }

    /**
     * Mirrors the flag into settingsEnabled so the fragment can swap its buttons.
     */
    fun setPrivacyMode(mode: Boolean) {
        privacyMode = mode
        settingsEnabled.postValue(mode)
    }

    fun resetCmpCache() {
        resetCmpCurrentSelectionsCacheUseCase().subscribeDefault()
    }

    /**
     * Posted to exitState and handed by the fragment to CmpMainActivity.handleState; this class
     * posts only Saved.
     */
    sealed class ExitState {
        class Failed(val throwable: Throwable) : ExitState()
        object Saved : ExitState()
        object Dismissed : ExitState()
    }

    /**
     * Requests that the fragment turns into child screens in handleAction; this class emits only
     * ShowPrivacySettings.
     */
    sealed class Action {
        object ShowPrivacySettings : Action()
        class ShowPartnerList(val isCustom: Boolean, val allPartnersEnabled: Boolean) : Action()
        class ShowPurposeDetail(val purposeDetail: PrivacySettingsItem.PurposeDetail) : Action()
        class ShowVendorDetail(val vendorDetail: PrivacySettingsItem.PartnerDetail) : Action()
    }
}
