/*
 * Types a number the service does not know on the sign-in keypad, follows the error dialog to its
 * sign-in button and checks that the keypad comes back empty. Every step is a remote key, and the
 * test waits on screen texts and on which view has focus. Each wait must pass before the next key
 * is sent, because the dialog and the keypad appear asynchronously.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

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
class MsisdnLoginErrorTest : StandInAppTest() {

    @Test
    fun aNumberTheServiceDoesNotKnowShowsTheErrorAndSignInLeadsBackToAnEmptyKeypad() {
        // "DOWN RIGHT CENTER" reaches the sign-in keypad. The sign-up tests send "DOWN CENTER",
        // which opens sign-up instead.
        val remote = AppSteps.keypadWithRemote("DOWN RIGHT CENTER")
        remote.keys(AppSteps.keypadKeys("600100201"))
        assertEquals(listOf("Wyślij"), remote.focused())
        remote.press("CENTER")
        remote.waitFor { "Nie znamy tego numeru. Sprawdź go albo załóż konto." in remote.texts() }
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("Coś poszło nie tak", "Załóż konto", "Zaloguj")))
        // The dialog's buttons: sign up (focused first) and sign in.
        remote.waitFor(10_000) { remote.focused() == listOf("Załóż konto") }
        remote.press("RIGHT")
        assertEquals(listOf("Zaloguj"), remote.focused())
        remote.press("CENTER")
        // Both conditions are needed: no window may remain over the activity, so the dialog is
        // gone, and the field must also be cleared. Checking only one of them could pass while the
        // dialog is still closing.
        remote.waitFor { remote.windowsOver().isEmpty() && AppSteps.keypad(remote)?.getText()?.isEmpty() == true }
        assertEquals("", AppSteps.keypad(remote)!!.getText().toString())
        // The hint is shown only because the text is empty, which the previous assertion proves.
        assertEquals("Numer telefonu", AppSteps.keypad(remote)!!.output.hint.toString())
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("Podaj numer telefonu", "Wyślij", "Wstecz")))
    }
}
