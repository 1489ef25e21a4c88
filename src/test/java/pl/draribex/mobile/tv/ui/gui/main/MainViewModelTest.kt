/*
 * Signs out from the main screen's menu and checks that the app moves to the sign-in wall.
 * Robolectric only records started activities, so the test drains the main activity's queue of
 * started intents to find the wall's intent. It then builds that activity itself and waits for its
 * wall buttons to show.
 */
package pl.draribex.mobile.tv.ui.gui.main

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginWallButtons

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MainViewModelTest : StandInAppTest() {

    @Test
    fun theMenusLogoutConfirmedSignsTheUserOutBackToTheSignInWall() {
        val main = AppSteps.signedInMainScreen(server!!)
        // Into the side menu, onto "Wyloguj", OK; the confirmation asks first, OK on it.
        assertEquals("Wyloguj", AppSteps.chooseInMenu(main, "Wyloguj"))
        // The confirmation is an AlertDialog that shows asynchronously. Its positive button can
        // only be clicked once ShadowDialog reports it as showing.
        AppSteps.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Signed out, the main screen closes and the sign-in wall opens (a key the test sends past the dialog may open other screens too).
        var next: Intent? = null
        // nextStartedActivity removes one intent per call and gives null when the queue is empty,
        // which ends the sequence. Intents for other screens are consumed and skipped until the
        // wall's intent turns up.
        fun wallStarted() = generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component?.className == MsisdnLoginActivity::class.java.name }
        // idleUntil polls again while the queue is still empty, and also saves the matching intent
        // so it can be checked after the loop.
        AppSteps.idleUntil { wallStarted()?.also { next = it } != null }
        assertEquals(MsisdnLoginActivity::class.java.name, next?.component?.className)
        assertTrue(main.isFinishing)
        // The wall is built from the captured intent so that it receives the same extras the app
        // passed.
        val wall = Robolectric.buildActivity(MsisdnLoginActivity::class.java, next).setup().get()
        // The id is looked up by name at run time, and findViewById gives null until the layout
        // has that view.
        fun buttons() = wall.findViewById<MsisdnLoginWallButtons>(wall.resources.getIdentifier("wall_buttons", "id", wall.packageName))
        AppSteps.idleUntil { buttons()?.isShown == true }
        assertTrue(buttons()?.isShown == true)
    }
}
