/*
 * Loads consent-management data, turns it into list items for the privacy settings screen or one
 * of two partner list screens, and writes the user's consent toggles back to storage. fetchData
 * combines four sources, replaces default consents with a built starting set, writes that set
 * back, maps it to items according to the current screen, and publishes the items to state on the
 * main thread. Each change handler reads the stored selections, adds or removes one id with
 * sliceList, and saves the result. The handlers do not call fetchData, so state is rebuilt only
 * through showPartnerList or showPrivacySettings, which set screen before loading.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reactive.fireAndForget
import pl.galverex.androidtv.catalog.sections.SingleLiveEvent
import cmp.model.CmpConsents
import cmp.model.ConsentsAndLegitimateInterests
import cmp.model.PublisherConsents
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpConsentsOrDefaultUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpDataUseCase
import pl.galverex.androidtv.cmp.domain.interactor.CmpResetUseCase
import pl.galverex.androidtv.cmp.domain.interactor.GetCmpDefaultVendorUseCase
import pl.galverex.androidtv.cmp.domain.interactor.SetCmpCurrentSelectionsUseCase
import pl.galverex.androidtv.cmp.ui.BaseViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem.PartnerItem
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem.PurposeItem
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class PrivacySettingsViewModel(
    private val getCmpDataUseCase: GetCmpDataUseCase,
    private val getCmpGoogleAndRemainingPartnersUseCase: CmpResetUseCase,
    private val getCmpTitleAndDefaultTCStringUseCase: GetCmpDefaultVendorUseCase,
    private val getCmpCurrentSelectionsUseCase: GetCmpConsentsOrDefaultUseCase,
    private val setCmpCurrentSelectionsUseCase: SetCmpCurrentSelectionsUseCase
) : BaseViewModel() {

    /**
     * Receives Unit from clearEvents at the start of every change handler, and is exposed
     * read-only through events.
     */
    private val eventSubject = SingleLiveEvent<Any>()
    val events: LiveData<Any> get() = eventSubject

    private val stateLiveData = MutableLiveData<List<PrivacySettingsItem>>()
    val state: LiveData<List<PrivacySettingsItem>> get() = stateLiveData

    private val screenLiveData = MutableLiveData<Boolean?>()

    val screenLive: MutableLiveData<Boolean?> get() = screenLiveData

    /**
     * Written only by the two show methods; while it is still null, fetchData falls into the else
     * branch and builds the privacy items.
     */
    var screen: Screen? = null
        private set

    /**
     * Read with == true, so null (before showPartnerList runs) behaves like false when building
     * the vendor section.
     */
    private var allPartnersEnabled: Boolean? = null

    /**
     * Holds the running load so the next fetchData can dispose it, which means only the most
     * recent request updates state.
     */
    private var subscription: Disposable? = null

    enum class Screen {
        PRIVACY_SETTINGS, PARTNER_LIST, CUSTOM_PARTNER_LIST
    }

    /**
     * Keeps the consents from the first successful load; the subscriber writes it only while it is
     * null, so later loads do not replace it.
     */
    private val selectedScreenLiveData = MutableLiveData<CmpConsents>()
    private fun fetchData() {
        subscription?.dispose()

        // zip waits for all four Singles and fails if any one fails. The third source is a
        // constant Single that fills the additionalPartnersHtml slot the mappers expect.
        val screenCombined = Single.zip(
            getCmpDataUseCase.execute(),
            getCmpTitleAndDefaultTCStringUseCase.execute(),
            Single.just(""),
            getCmpCurrentSelectionsUseCase.execute(),
            { cmpData, title, additionalPartnersHtml, consents ->
                NTuple4(
                    cmpData,
                    title,
                    additionalPartnersHtml,
                    consents
                )
            })
            .map { (cmpData, title, additionalPartnersHtml, consents) ->
                // init only with default values
                if (consents.isDefault()) {
                    // Starting set used when the stored consents are default: purpose consents
                    // begin from CmpConsents.EMPTY_LIST with every purpose key as a legitimate
                    // interest, and vendors get no consents with every vendor key as a legitimate
                    // interest. With purpose keys 1, 2 and 3, the purpose legitimate-interest list
                    // is [1, 2, 3]. Both the standard and the custom publisher entries are built
                    // from the same full purpose key list.
                    val defaultCmpConsents = CmpConsents(
                        purposeConsents = ConsentsAndLegitimateInterests(
                            CmpConsents.EMPTY_LIST,
                            cmpData.purposes.map { it.key }
                        ),
                        specialFeatureOptIns = emptyList(),
                        vendorConsents = ConsentsAndLegitimateInterests(
                            emptyList(),
                            cmpData.vendors.map { it.key }
                        ),
                        publisherConsents = PublisherConsents(
                            ConsentsAndLegitimateInterests.forConsents(
                                cmpData.purposes.map { it.key },
                                cmpData
                            ),
                            ConsentsAndLegitimateInterests.forConsents(
                                cmpData.purposes.map { it.key }, cmpData
                            )
                        )
                    )

                    // Only the consents slot is replaced; the other three values pass through
                    // unchanged. The doOnSuccess step after this map saves whichever consents were
                    // chosen, default-derived or stored, without waiting for the write to finish.
                    NTuple4(
                        cmpData,
                        title,
                        additionalPartnersHtml,
                        defaultCmpConsents
                    )
                } else NTuple4(cmpData, title, additionalPartnersHtml, consents)
            }
            .doOnSuccess { state ->
                setCmpCurrentSelectionsUseCase
                    .setCurrentSelections(state.t4)
                    .fireAndForget()
            }
            .map { (cmpData, title, additionalPartnersHtml, consents) ->
                val screenShowState = when (screen) {
                    // The two partner list branches pass the same arguments except the last flag,
                    // which is false here and true for CUSTOM_PARTNER_LIST.
                    Screen.PARTNER_LIST -> {
                        VendorSettingsMapper.buildVendorSection(
                            cmpData,
                            title,
                            additionalPartnersHtml,
                            consents,
                            allPartnersEnabled == true,
                            false
                        )
                    }

                    Screen.CUSTOM_PARTNER_LIST -> {
                        VendorSettingsMapper.buildVendorSection(
                            cmpData,
                            title,
                            additionalPartnersHtml,
                            consents,
                            allPartnersEnabled == true,
                            true
                        )
                    }
                    else -> {
                        // Covers PRIVACY_SETTINGS and a null screen; allPartnersEnabled is not
                        // used in this branch.
                        PrivacySettingsMapper.buildPrivacyItems(
                            cmpData,
                            title,
                            consents
                        )
                    }
                }

                // The consents are paired with the items so the subscriber can seed
                // selectedScreenLiveData.
                screenShowState to consents
            }
        // Results are observed on the main thread because setting LiveData.value from a background
        // thread throws.
        subscription = screenCombined
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    stateLiveData.value = it.first
                    if (selectedScreenLiveData.value == null) selectedScreenLiveData.value = it.second
                },
                {
                    // Errors are only logged; state keeps its previous items and no event is sent.
                    Log.e("CmpPrivacySettingsVM", "fetchData error", it)
                }
            )
    }

    /**
     * Being a data class gives component1 to component4, which the map lambdas above use to
     * destructure the tuple.
     */
    data class NTuple4<T1, T2, T3, T4>(
        val t1: T1,
        val t2: T2,
        val t3: T3,
        val t4: T4
    )

    /**
     * Called before every consent change, so observers of events see Unit each time the user
     * toggles something.
     */
    private fun clearEvents() {
        eventSubject.value = Unit
    }

    /**
     * screen and allPartnersEnabled must be set before fetchData, because the mapping step reads
     * them when the combined Single emits.
     */
    fun showPartnerList(isCustom: Boolean, allPartners: Boolean) {
        this.screen = if (isCustom) Screen.CUSTOM_PARTNER_LIST
         else Screen.PARTNER_LIST

        this.allPartnersEnabled = allPartners

        fetchData()
    }

    fun showPrivacySettings() {
        screen = Screen.PRIVACY_SETTINGS
        fetchData()
    }

    // apply changes to received current selections from use case
    fun purposeCheckedChanged(purposeItem: PurposeItem, checked: Boolean) {
        // Only saves the new selection; the displayed items stay as they are until a show method
        // triggers fetchData again.
        clearEvents()

        getCmpCurrentSelectionsUseCase
            .execute()
            .map {
                // Purpose items use sectionType to pick the list: Publisher edits the publisher
                // consents, Custom edits the custom publisher consents, and Normal edits the
                // regular purpose consents. Any other section type leaves the selections unchanged
                // but still saves them.
                when (purposeItem.type) {
                    PrivacySettingsItem.PurposeKind.Purpose -> {
                        when (purposeItem.sectionType) {
                            PrivacySettingsItem.SectionType.Publisher -> it.copy(
                                publisherConsents = it.publisherConsents.copy(
                                    consentsAndLegitimateInterests =
                                    it.publisherConsents.consentsAndLegitimateInterests.copy(
                                        consents = sliceList(
                                            it.publisherConsents.consentsAndLegitimateInterests.consents,
                                            purposeItem.id,
                                            checked
                                        )
                                    )
                                )
                            )
                            PrivacySettingsItem.SectionType.Custom -> it.copy(
                                publisherConsents = it.publisherConsents.copy(
                                    customConsentsAndLegitimateInterests =
                                    it.publisherConsents.customConsentsAndLegitimateInterests.copy(
                                        consents = sliceList(
                                            it.publisherConsents.customConsentsAndLegitimateInterests.consents,
                                            purposeItem.id,
                                            checked
                                        )
                                    )
                                )
                            )
                            PrivacySettingsItem.SectionType.Normal -> it.copy(
                                purposeConsents = it.purposeConsents.copy(
                                    consents = sliceList(
                                        it.purposeConsents.consents,
                                        purposeItem.id,
                                        checked
                                    )
                                )
                            )
                            else -> it
                        }
                    }
                    // Special features have only opt-ins, so the id is added to or removed from
                    // specialFeatureOptIns whatever the sectionType.
                    PrivacySettingsItem.PurposeKind.SpecialFeature -> {
                        it.copy(specialFeatureOptIns = sliceList(it.specialFeatureOptIns, purposeItem.id, checked))
                    }
                    // Features and special purposes have nothing to toggle here; the unchanged
                    // selections are still passed to setCurrentSelections.
                    PrivacySettingsItem.PurposeKind.Feature,
                    PrivacySettingsItem.PurposeKind.SpecialPurpose -> {
                        it
                    }
                }
            }
            .flatMapCompletable { setCmpCurrentSelectionsUseCase.setCurrentSelections(it) }
            .fireAndForget()
    }

    /**
     * Kotlin's List minus removes the first matching element, and plus appends without checking
     * whether the element is already there. For [1, 3], checking 2 gives [1, 3, 2] and unchecking
     * 3 gives [1].
     */
    private fun sliceList(
        list: List<Int>,
        element: Int,
        contained: Boolean
    ) = if (!contained) list - element
    else (list + element).toList()

    /**
     * Only Purpose items change legitimate interests. This handler ignores sectionType and always
     * edits purposeConsents, never the publisher lists.
     */
    fun purposeLegitimateInterestChanged(purposeItem: PurposeItem, checked: Boolean) {
        clearEvents()

        getCmpCurrentSelectionsUseCase
            .execute()
            .map {
                when (purposeItem.type) {
                    PrivacySettingsItem.PurposeKind.Purpose -> {
                        it.copy(
                            purposeConsents = it.purposeConsents.copy(
                                legitimateInterestsConsents = sliceList(
                                    it.purposeConsents.legitimateInterestsConsents,
                                    purposeItem.id,
                                    checked
                                )
                            )
                        )
                    }
                    PrivacySettingsItem.PurposeKind.Feature,
                    PrivacySettingsItem.PurposeKind.SpecialFeature,
                    PrivacySettingsItem.PurposeKind.SpecialPurpose -> {
                        it
                    }
                }
            }
            .flatMapCompletable { setCmpCurrentSelectionsUseCase.setCurrentSelections(it) }
            .fireAndForget()
    }

    /**
     * Toggles the vendor's id in the vendor consent list; the vendor legitimate interests are left
     * untouched.
     */
    fun vendorCheckedChanged(vendorItem: PartnerItem, checked: Boolean) {
        clearEvents()

        getCmpCurrentSelectionsUseCase
            .execute()
            .map {
                it.copy(
                    vendorConsents = it.vendorConsents.copy(
                        consents = sliceList(
                            it.vendorConsents.consents,
                            vendorItem.id,
                            checked
                        )
                    ),
                )
            }
            .flatMapCompletable { setCmpCurrentSelectionsUseCase.setCurrentSelections(it) }
            .fireAndForget()
    }

    /**
     * Mirrors vendorCheckedChanged, but edits the vendor legitimate-interest list instead of the
     * consent list.
     */
    fun vendorLegitimateInterestChanged(vendorItem: PartnerItem, checked: Boolean) {
        clearEvents()

        getCmpCurrentSelectionsUseCase
            .execute()
            .map {
                it.copy(
                    vendorConsents = it.vendorConsents.copy(
                        legitimateInterestsConsents = sliceList(
                            it.vendorConsents.legitimateInterestsConsents,
                            vendorItem.id,
                            checked
                        )
                    ),
                )
            }
            .flatMapCompletable { setCmpCurrentSelectionsUseCase.setCurrentSelections(it) }
            .fireAndForget()
    }
}
