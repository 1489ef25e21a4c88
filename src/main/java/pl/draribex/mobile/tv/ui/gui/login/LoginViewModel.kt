/*
 * Runs a one-time-code login. startLoginFlow fetches a code, publishes it through loginResults,
 * then polls the login use case until the status leaves OTC_NOT_VERIFIED. OTC_OK refreshes
 * subscriber details and then posts SUCCESS, while OTC_ERROR or a failed stream posts ERROR with
 * its message. state starts as CODE. Polling lives in codeDisposables, which is cleared on every
 * restart and in onCleared, while the detail update is added to the base class's disposables.
 */
package pl.draribex.mobile.tv.ui.gui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.dialog.SingleEventLiveData
import app.menu.OtCode
import app.menu.OtCode.OtCodeStatus
import app.profile.LoginWithOneTimeCodeUseCase
import app.profile.OneTimeCodeUseCase
import pl.draribex.mobile.domain.interactor.ixdador.server.BackOfficeUrl
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.UpdateSubscriberDetailUseCase
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import logging.Logger
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.addTo

class LoginViewModel(
    private val oneTimeCodeUseCase: OneTimeCodeUseCase,
    private val loginUsingOneTimeCodeUseCase: LoginWithOneTimeCodeUseCase,
    private val updateSubscriberDetailUseCase: UpdateSubscriberDetailUseCase,
) : BaseAnalyticsViewModel() {

    /**
     * Built once at construction by appending "watch-on-tv" to the back-office URL.
     */
    private val watchOnTvUrl = "${BackOfficeUrl.getBackOfficeUrl()}watch-on-tv"

    /**
     * Holds the state paired with an optional message, and only ERROR carries a message.
     */
    private val mutableState = MutableLiveData<Pair<LoginState?, String?>>()
    val state: LiveData<Pair<LoginState?, String?>> = mutableState
    /**
     * Carries the fetched code to the activity.
     */
    private val screenTracker = SingleEventLiveData<OtCode?>()
    private val codeDisposables = CompositeDisposable()

    init {
        mutableState.value = Pair(LoginState.CODE, null)
    }

    val loginResults: LiveData<OtCode?>
        get() = screenTracker

    val watchUrl: String
        get() = watchOnTvUrl

    // checks the code after a 5 second delay, resubscribing until this code is no longer pending
    private fun requestLoginCode(code: OtCode): Observable<Pair<OtCodeStatus, String?>> {
        // Each call gets its own flag, which is shared by the doOnNext and repeatUntil of that one
        // chain.
        var finished = false
        // The timer fires once and completes, and repeatUntil then resubscribes. For the statuses
        // NOT_VERIFIED, NOT_VERIFIED, OK, three checks run over about 15 seconds.
        return Observable
            .timer(5, TimeUnit.SECONDS)
            .flatMap { loginUsingOneTimeCodeUseCase.loginWithOneTimeCode(code) }
            .doOnNext { finished = it.first != OtCodeStatus.OTC_NOT_VERIFIED }
            .repeatUntil {
                // Polling repeats every 5 seconds while the code is not verified and stops once
                // this code returns a success or error.
                finished
            }
    }

    /**
     * Stops any running poll so no more checks run after the ViewModel ends.
     */
    override fun onCleared() {
        codeDisposables.clear()
        super.onCleared()
    }

    /**
     * Both outcomes post SUCCESS, so a failed detail update never blocks the login.
     */
    private fun onLoggedIn() {
        updateSubscriberDetailUseCase
                .updateSubscriberDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mutableState.postValue(Pair(LoginState.SUCCESS, null))
                }, {
                    mutableState.postValue(Pair(LoginState.SUCCESS, null))
                })
                .addTo(disposables)
    }

    private fun handleCodeResult(status: OtCodeStatus, message: String?) {
        when (status) {
            OtCodeStatus.OTC_NOT_VERIFIED -> {
                // not confirmed yet, nothing to do
            }
            OtCodeStatus.OTC_OK         -> {
                onLoggedIn()
            }
            OtCodeStatus.OTC_ERROR        -> {
                mutableState.postValue(Pair(LoginState.ERROR, message))
            }
        }
    }

    /**
     * Clearing first drops any earlier poll, so only the newest code is checked.
     */
    fun startLoginFlow() {
        codeDisposables.clear()
        oneTimeCodeUseCase.getOneTimeCode()
                .doOnSuccess {
                    screenTracker.postValue(it)
                }
                .flatMapObservable { requestLoginCode(it) }
                .subscribe({
                    handleCodeResult(it.first, it.second)
                }, {
                    // Errors are logged and posted as the error state.
                    Logger.error(it)
                    // The message may be null.
                    mutableState.postValue(Pair(LoginState.ERROR, it.message))
                })
                .addTo(codeDisposables)
    }

    /**
     * CODE is the initial state, and the activity answers it by starting the flow.
     */
    enum class LoginState {
        CODE, SUCCESS, ERROR
    }
}
