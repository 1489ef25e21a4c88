package pl.draribex.mobile.tv.ui.profile.pin

import androidx.lifecycle.MutableLiveData
import menu.AdultPinRepo
import app.menu.AdultPin
import io.reactivex.rxkotlin.addTo
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel

class PinViewModel(private val verifyAdultPinUseCase: AdultPinRepo) : BaseAnalyticsViewModel() {

    val result = MutableLiveData<Boolean>()

    /**
     * Any error is reported as false, the same as a wrong PIN. The subscription is added to
     * disposables so it is tied to this ViewModel. The answer comes on the repository's io thread, so the
     * result is posted to the main thread.
     */
    fun verifyAdultPin(pin: AdultPin) {
        verifyAdultPinUseCase.verifyAdultPin(pin)
            .subscribe({
                result.postValue(true)
            }, {
                result.postValue(false)
            }).addTo(disposables)
    }

}
