/*
 * Maps a partner detail into the vendor screen's display model once, at construction, and keeps it
 * as a fixed LiveData value that each observer gets as soon as it is attached.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.galverex.androidtv.cmp.ui.BaseViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem

class VendorDetailViewModel(
    detail: PrivacySettingsItem.PartnerDetail,
) : BaseViewModel() {
    val state: LiveData<CmpVendorDetailUi>
        get() = _state
    private val _state = MutableLiveData<CmpVendorDetailUi>().also {
        it.value = CmpVendorDetailUi(
            name = detail.name,
            privacyPolicyHtml = detail.privacyPolicyUrl,
            purposes = detail.purposes,
            legIntPurposes = detail.legitimateInterestPurposes,
            specialPurposes = detail.specialPurposes,
            flexiblePurposes = detail.flexiblePurposes,
            features = detail.features,
            specialFeatures = detail.specialFeatures,
            maxCookieTime = detail.maxCookieStorageTime,
        )
    }
}
