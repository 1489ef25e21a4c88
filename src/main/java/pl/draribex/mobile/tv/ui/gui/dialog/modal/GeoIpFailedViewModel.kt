/*
 * Fetches the geo-IP error title and message as soon as the view model is created and publishes
 * them as a ModalDialogUiModel through a read-only LiveData. If the fetch fails, local resource
 * strings are published instead, so observers get a model on either path. Analytics are reported
 * under the GeoBlock screen.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsScreen
import analyticslisteners.AnalyticsController
import diagnostics.GeoIpErrorProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import pl.draribex.mobile.res.AppResources
import pl.draribex.mobile.tv.ui.AnalyticsWrapper
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import app.ids.ResourceIds2

class GeoIpFailedViewModel(
    getGeoIpFailedDialogUseCase: GeoIpErrorProvider,
    analyticsController: AnalyticsController
) : BaseAnalyticsViewModel(AnalyticsWrapper(analyticsController, AnalyticsScreen.GeoBlock)) {

    private val dialogMutableLiveData = MutableLiveData<ModalDialogUiModel>()

    /**
     * Exposes dialogMutableLiveData read-only to observers such as ModalDialogFragment.
     */
    val dialogLiveData: LiveData<ModalDialogUiModel>
        get() = dialogMutableLiveData

    init {
        getGeoIpFailedDialogUseCase.getGeoIpErrorMessage()
            .map { ModalDialogUiModel(it.title, it.message) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dialogMutableLiveData.value = it
                },
                {
                    dialogMutableLiveData.value = ModalDialogUiModel(
                        AppResources.getString(ResourceIds2.GEO_IP_FAILED_TITLE),
                        AppResources.getString(ResourceIds2.GEO_IP_FAILED_MESSAGE)
                    )
                }
            )
            .addTo(disposables)
    }
}
