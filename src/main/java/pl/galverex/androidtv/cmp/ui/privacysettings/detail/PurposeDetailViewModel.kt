/*
 * Builds a Flow2 state from the given purpose detail once, at construction, and never changes it,
 * so every observer, including one added after the view is rebuilt, gets the same value at once.
 */
package pl.galverex.androidtv.cmp.ui.privacysettings.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.galverex.androidtv.cmp.ui.BaseViewModel
import pl.galverex.androidtv.cmp.ui.privacysettings.PrivacySettingsItem

class PurposeDetailViewModel(
    detail: PrivacySettingsItem.PurposeDetail,
) : BaseViewModel() {
    val state: LiveData<Flow2>
        get() = _state
    private val _state = MutableLiveData<Flow2>().also {
        it.value = Flow2(
            name = detail.name,
            description = detail.description,
            descriptionLegal = detail.descriptionLegal,
        )
    }
}
