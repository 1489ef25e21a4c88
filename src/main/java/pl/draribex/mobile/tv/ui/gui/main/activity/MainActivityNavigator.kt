/*
 * Sends the user to login by finishing the given main activity and then starting
 * MsisdnLoginActivity from it.
 */
package pl.draribex.mobile.tv.ui.gui.main.activity

import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity

class MainActivityNavigator {

    fun navigateToLogin(activity: MainActivity) {
        activity.finish()
        MsisdnLoginActivity.start(activity)
    }
}
