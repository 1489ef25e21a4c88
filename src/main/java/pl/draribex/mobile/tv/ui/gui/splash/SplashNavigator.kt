/*
 * Picks the next screen from the init data: signed-in users go to the main screen and everyone
 * else goes to MSISDN login. Either way, the calling activity is then finished.
 */
package pl.draribex.mobile.tv.ui.gui.splash

import android.app.Activity
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import org.koin.core.component.KoinComponent

class SplashNavigator : KoinComponent {

    fun navigate(activity: Activity, initData: InitData) {
        route(activity, initData.userSignedIn)
    }

    private fun route(activity: Activity, loginSession: Boolean) {
        if (loginSession) {
            openMain(activity)
        } else {
            openMsisdnLogin(activity)
        }
    }

    private fun openMain(activity: Activity) {
        MainActivity.start(activity)
        // Finishing takes the splash off the back stack, so pressing back does not return to it.
        activity.finish()
    }

    private fun openMsisdnLogin(activity: Activity) {
        MsisdnLoginActivity.start(activity)
        activity.finish()
    }
}
