/*
 * Chooses "Wyloguj" from the menu, moves across the confirmation's buttons to OK and confirms. It
 * then checks that the sign-in wall, with its sign-up and sign-in buttons, has replaced the main
 * screen.
 */
package pl.draribex.mobile.tv.ui.gui.main.activity

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LogOutTest : StandInAppTest() {

    @Test
    fun logOutFromTheMenuAsksFirstAndOkShowsTheSignInWall() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Wyloguj")
        // The confirmation's buttons: right onto "Anuluj", right onto OK.
        remote.waitFor { remote.texts().containsAll(listOf("Anuluj", "OK")) }
        // Two RIGHT moves from the focus the dialog starts with land on OK, and the assertion
        // below makes sure of that.
        AppSteps.move(remote, "RIGHT")
        AppSteps.move(remote, "RIGHT")
        assertEquals(listOf("OK"), remote.focused())
        remote.press("CENTER")
        remote.waitFor { remote.texts().containsAll(listOf("Załóż konto", "Zaloguj")) }
        // "Załóż konto" and "Zaloguj" are the wall's two buttons, and the current activity must no
        // longer be MainActivity.
        assertTrue(remote.texts().toString(), remote.current !is MainActivity && remote.texts().contains("Zaloguj"))
    }
}
