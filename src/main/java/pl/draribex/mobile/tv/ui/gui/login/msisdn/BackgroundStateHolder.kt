/*
 * Fetches the background for one login screen and exposes it as LiveData. The owner calls
 * subscribe once, passing its CompositeDisposable. The interactor's stream runs on the io
 * scheduler, and each ScreenBackground it emits is written to state on the main thread. Errors are
 * only logged, so the last value stays in place.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackground
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundInteractor
import pl.draribex.mobile.domain.interactor.ixdador.ScreenBackgroundRepo.Screen
import timber.log.Timber

class BackgroundStateHolder(
    private val trackScreenUseCase: ScreenBackgroundInteractor,
    private val screen: Screen
) {
    private val state = MutableLiveData<ScreenBackground>()

    fun getLiveData(): LiveData<ScreenBackground> = state

    fun subscribe(disposables: CompositeDisposable) {
        // observeOn must come before subscribe, because assigning LiveData.value is only allowed
        // on the main thread.
        trackScreenUseCase.getScreenBackground(screen)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state.value = it }, ErrorLogger)
            .addTo(disposables)
    }

    private object ErrorLogger : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            Timber.e(e)
        }
    }
}
