/*
 * Runs the phone-number onboarding session. startOnboarding opens a session, polls its steps and
 * turns each result into an OnboardingEvent on events. It switches to token login when a step
 * carries a login token. resend cancels the polling and restarts it for the remembered number.
 * Logins are tracked in the base class disposables, apart from the polling subscription.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.addTo
import pl.draribex.mobile.domain.interactor.ixdador.onboarding.OnboardingStepsUseCase
import pl.draribex.mobile.domain.interactor.ixdador.onboarding.StartOnboardingUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.PostSubscriberLogin
import pl.draribex.mobile.tv.ui.BaseAnalyticsViewModel
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class OnboardingViewModel(
    private val trackCurrentOnboardingPage: OnboardingStepsUseCase,
    private val startOnboardingSessionUseCase: StartOnboardingUseCase,
    private val loginWithTokenUseCase: PostSubscriberLogin,
) : BaseAnalyticsViewModel() {
    private val onboardingEvents = MutableLiveData<OnboardingEvent>()
    val events: LiveData<OnboardingEvent>
        get() = onboardingEvents

    /**
     * Holds only the polling subscription, so clearSession can cancel it without touching logins
     * tracked in disposables.
     */
    private var disposable: Disposable? = null

    var msisdn: String? = null
        private set

    private fun logIn(loginToken: String) {
        loginWithTokenUseCase.postLogin(loginToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onLoginCompleted() },
                { error -> onboardingEvents.value = OnboardingEvent.Error(error) }
            )
            .addTo(disposables)
    }

    private fun onLoginCompleted() {
        onboardingEvents.value = OnboardingEvent.LoginSuccess
    }

    fun resend() {
        // Does nothing if no session was started. The number is captured before clearSession sets
        // the field to null.
        msisdn?.let { nums ->
            clearSession()
            startOnboarding(nums)
        }
    }

    fun startOnboarding(msisdn: String) {
        disposable = startOnboardingSessionUseCase.startOnboardingSession(msisdn)
            .doOnSubscribe {
                // postValue is used because subscription may happen off the main thread. msisdn is
                // recorded only once the session actually starts.
                onboardingEvents.postValue(OnboardingEvent.Loading)
                this.msisdn = msisdn
            }
            .flatMapObservable {
                // The session id emitted by the start call drives the polling stream.
                trackCurrentOnboardingPage.pollOnboardingSteps(sessionId = it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A page that carries a login token ends onboarding by logging in; any other page
                // is shown to the user.
                it.loginToken?.let {
                    logIn(it)
                } ?: run {
                    onboardingEvents.value = OnboardingEvent.PageLoaded(it)
                }
            }, {
                // An error ends the polling stream; it is published as an event and also logged.
                onboardingEvents.value = OnboardingEvent.Error(it)
                Timber.e(it)
            })
    }

    fun clearSession() {
        disposable?.dispose()
        disposable = null
        msisdn = null
    }
}
