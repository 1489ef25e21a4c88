/*
 * Drives phone-number login as an RxJava chain whose progress is published as LoginState through
 * stateLiveData. startLoginSession verifies the number, records it and posts CodeSent with the
 * returned timestamp, then logs in with the returned uuid. Completion sets Loading, and failure
 * starts a logout and sets Error. The last verified number stays in msisdn, so resendCode can
 * restart the same flow after cancelLogin disposes the pending subscription.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.LogoutUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.MsisdnVerifier
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.SubscriberLogin
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import io.reactivex.Single
import app.menu.TimedUuid
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import io.reactivex.rxkotlin.addTo

class MsisdnLoginViewModel(
    private val verifyMsisdnUseCase: MsisdnVerifier,
    private val loginUserWithMsisdnUseCase: SubscriberLogin,
    private val logoutUserUseCase: LogoutUseCase,
) : BaseAnalyticsViewModel() {

  /**
   * Starts as Idle. The verify callbacks use postValue because they may run off the main thread,
   * while login results are set directly after observeOn(mainThread).
   */
  private val stateHolder: MutableLiveData<LoginState> = MutableLiveData(LoginState.Idle)

    var msisdn: String? = null
    private set

    /**
     * Only the login chain is held here so that cancelLogin can dispose it; logout chains go to
     * disposables instead.
     */
    private var loginSubscription: Disposable? = null

    val stateLiveData: LiveData<LoginState>
        get() = stateHolder

    fun cancelLogin() {
        loginSubscription?.dispose()
        loginSubscription = null
        msisdn = null
    }

    fun resendCode() {
      // Returns without doing anything before a successful verify or after cancelLogin, since both
      // leave msisdn null.
      val msisdn = msisdn ?: return
      // The number is read into a local first because cancelLogin clears the property.
      cancelLogin()
      startLoginSession(msisdn = msisdn, resending = true)
    }

    fun startLoginSession(msisdn: String, resending: Boolean = false) {
        verifyMsisdnUseCase.verifyMsisdn(msisdn)
            .doOnSubscribe { stateHolder.postValue(LoginState.ResendRequested(resending)) }
            .doOnSuccess {
                // Set only after verification succeeds, so a failed verify leaves the earlier
                // value in place.
                this.msisdn = msisdn
                stateHolder.postValue(LoginState.CodeSent(it.timestamp, resending))
            }.logIn()
    }

    private fun Single<TimedUuid>.logIn() {
        // The login use case runs with the uuid from verification. Completion, not an emitted
        // value, triggers the Loading state.
        loginSubscription =
            flatMapCompletable { loginUserWithMsisdnUseCase(it.uuid) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { stateHolder.value = LoginState.Loading },
                    { error ->
                        // a failed login must not leave a half-open session behind
                        logoutUserUseCase.logout()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, Logger::e)
                            .addTo(disposables)
                        // Error is set right after the logout is subscribed, without waiting for
                        // the logout to finish.
                        stateHolder.value = LoginState.Error(error)
                        Logger.e(error)
                    }
                )
    }

    /**
     * ResendRequested is posted when the verify chain is subscribed and CodeSent when verification
     * succeeds. Both carry resending, which is true only when the flow is started from resendCode.
     */
    sealed class LoginState {
        object Idle : LoginState()
        class ResendRequested(val resending: Boolean) : LoginState()
        class CodeSent(val seconds: Long, val resending: Boolean) : LoginState()
        object Loading : LoginState()
        class Error(val exception: Throwable) : LoginState()
    }

}
