/*
 * Turns errors reported through ErrorHandler into a forced logout. onError posts the work to the
 * main looper. There, doExternalLogout returns early when a logout is already running or the user
 * is signed out. Otherwise it shows an error dialog, closes the other tracked activities and runs
 * LogoutUseCase. The isLogoutInProgress flag guards against overlapping runs and is cleared in
 * doFinally, so a later error can start a new logout.
 */
package pl.draribex.mobile.tv.managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import logging.Logger
import network.ErrorHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import pl.draribex.mobile.domain.interactor.ixdador.SignInStatusUseCase
import pl.draribex.mobile.domain.interactor.ixdador.subscriber.LogoutUseCase
import pl.draribex.mobile.fireAndForget
import pl.draribex.mobile.tv.ui.activitymanager.ActivityRegistry
import pl.draribex.mobile.tv.ui.gui.dialog.DialogActivity
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.draribex.mobile.tv.ui.gui.splash.SplashActivity

class ExternalLogoutManager(private val appActivityManager: ActivityRegistry) : ErrorHandler(),
    KoinComponent {

    private val logoutUserUseCase: LogoutUseCase by inject()
    private val signInStatusLazy: SignInStatusUseCase by inject()
    private var isLogoutInProgress = false

    // Closes every tracked activity except the main, dialog and splash screens.
    private fun finishOtherActivities() {
        for (activity in appActivityManager.getActivities()) {
            val activityInList = activity.get()
            // A collected reference yields null, which passes these type checks and is then
            // skipped by the safe call.
            if (activityInList !is MainActivity && activityInList !is DialogActivity && activityInList !is SplashActivity) {
                Logger.debug("finishing activity on external logout: ${activityInList?.javaClass?.simpleName}")
                activityInList?.finish()
            }
        }
    }

    private fun doExternalLogout(cause: Throwable) {
        Logger.debug("doExternalLogout() isLogoutInProgress=$isLogoutInProgress")
        if (isLogoutInProgress) {
            return
        }
        // blockingFirst waits on the main thread for the first sign-in status; when the user is
        // signed out there is nothing to log out from.
        if (!signInStatusLazy.trackSignInStatus().blockingFirst()) {
            return
        }
        Logger.debug("doExternalLogout() starting logout process")
        // Set before the dialog and logout start, so errors posted in the meantime return at the
        // check above.
        isLogoutInProgress = true
        DialogActivity.startWithDefaultTitle(getKoin().get<Context>(), cause)
        finishOtherActivities()
        logoutUserUseCase.logout()
            .doFinally {
                isLogoutInProgress = false
                Logger.debug("doExternalLogout() finished logout process")
            }.fireAndForget()
    }

    override fun onError(cause: Throwable) {
        Logger.info("onExternalLogout(), cause=$cause")
        // Posting keeps every check and set of the flag on the main thread, so errors from several
        // threads are handled one after another.
        Handler(Looper.getMainLooper()).post { doExternalLogout(cause) }
    }
}
