/*
 * Opens "Zamknij" from the side menu and answers its question twice. "Anuluj" must leave the app
 * running with the question gone, and OK must end the app. Focus is checked before each CENTER,
 * because OK starts with the focus and "Anuluj" lies to its left.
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
class CloseAppTest : StandInAppTest() {

    @Test
    fun theCloseEntryOfTheMenuAsksFirstCancelKeepsTheAppAndOkEndsIt() {
        val remote = AppSteps.signInWithRemote(server!!)
        AppSteps.menuWithRemote(remote, "Zamknij")
        // The question with OK (where the focus starts) and "Anuluj" left of it: Anuluj keeps the app.
        remote.waitFor { remote.texts().containsAll(listOf("Zamknąć aplikację?", "Anuluj")) && remote.focused() == listOf("OK") }
        // AppSteps.move is used instead of press, so the focus has moved before the assertion
        // reads it.
        AppSteps.move(remote, "LEFT")
        assertEquals(listOf("Anuluj"), remote.focused())
        remote.press("CENTER")
        remote.waitFor { "Zamknąć aplikację?" !in remote.texts() }
        // remote.closed tells whether the app ended, so this asserts the app is still open after
        // cancelling.
        assertTrue(remote.texts().toString(), !remote.closed && "Zamknąć aplikację?" !in remote.texts())
        // Again, and OK: the app ends.
        remote.press("CENTER")
        remote.waitFor { remote.focused() == listOf("OK") }
        remote.press("CENTER")
        remote.waitFor { remote.closed }
        assertTrue(remote.closed)
    }
}
