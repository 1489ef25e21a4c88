/*
 * Keeps an HTTP session running only while the app is in the foreground, the user is signed in and
 * the network is online. The init block combines three streams: foreground state pushed by
 * ActivityRegistry, sign-in status and network state. Each combined emission is handled on a
 * single-thread scheduler and either starts or stops the session keeper. The fields signedIn and
 * awaitingInit carry state between emissions, which tells the keeper whether a start follows a
 * fresh login or app start-up. Errors from the running keeper are recorded and passed to the
 * injected ErrorHandler.
 */
package pl.draribex.mobile.tv.managers

import app.crashlytics.recordException
import app.network.TrackNetworkStateUseCase
import io.reactivex.rxkotlin.Observables
import logging.Logger
import network.ErrorHandler
import network.NetworkException
import pl.draribex.mobile.domain.Options
import pl.draribex.mobile.domain.interactor.ixdador.HttpSessionKeeperUseCase
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.fireAndForget
import pl.draribex.mobile.tv.ui.activitymanager.ActivityRegistry
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class HttpSessionManager(
    appActivityManager: ActivityRegistry,
    trackSignInStatusUseCase: SignInStatusUseCase,
    trackNetworkStateUseCase: TrackNetworkStateUseCase,
    private val getSessionKeeper: HttpSessionKeeperUseCase,
    private val externalLogoutExceptionHandler: ErrorHandler,
) {

    init {
        Logger.debug("HttpSessionManager init")
    }

    /**
     * Starts as true, so the first signed-in emission is not counted as a fresh login.
     */
    private var signedIn = true
    private var awaitingInit = true

    init {
        // combineLatest emits nothing until all three sources have emitted at least once, so no
        // session starts before the first foreground report.
        val isAppInForegroundSubject: BehaviorSubject<Boolean> =
            BehaviorSubject.create()
        appActivityManager.register { inForeground ->
            isAppInForegroundSubject.onNext(inForeground)
        }
        val flowable =
            Observables.combineLatest(
                    isAppInForegroundSubject,
                    trackSignInStatusUseCase.trackSignInStatus(),
                    trackNetworkStateUseCase.getNetworkState(),
                )
                .observeOn(Schedulers.single())

        flowable.doOnNext { (isInForeground, isSigned, isOnline) ->
            val isLoggedIn = isLoggedInNow(isSigned = isSigned)
            signedIn = isSigned
            val isInitialized = checkInitComplete(isInForeground = isInForeground)
            val keepHttpSession = isInForeground && isSigned && isOnline
            Logger.debug(
                "keepHttpSession=$keepHttpSession (foreground=$isInForeground, signedIn=$isSigned, online=$isOnline) afterLogIn=$isLoggedIn afterInit=$isInitialized"
            )
            if (keepHttpSession) {
                startHttpSession(afterLogIn = isLoggedIn, afterInit = isInitialized)
            } else {
                stopHttpSession()
            }
        }.fireAndForget()
    }

    // True only for the first foreground emission after start-up.
    private fun checkInitComplete(isInForeground: Boolean): Boolean {
        return if (awaitingInit && isInForeground) {
            awaitingInit = false
            true
        } else {
            false
        }
    }

    // True when the user was signed out before and is signed in now.
    private fun isLoggedInNow(isSigned: Boolean): Boolean {
        return !signedIn && isSigned
    }

    private fun startHttpSession(afterLogIn: Boolean, afterInit: Boolean) {
        getSessionKeeper.trackHttpSessionKeeper().start(
            Options(afterLogIn, afterInit)
        ) { throwable ->
            val networkException = throwable as? NetworkException
            // Records the failure with the network error's code and type when the throwable is a
            // NetworkException, and null otherwise.
            throwable.recordException(
                "External logout by HTTP session",
                "",
                networkException?.codeAndType(),
                false
            )
            externalLogoutExceptionHandler.onError(throwable)
        }
    }

    private fun stopHttpSession() {
        getSessionKeeper.trackHttpSessionKeeper().stop()
    }
}
