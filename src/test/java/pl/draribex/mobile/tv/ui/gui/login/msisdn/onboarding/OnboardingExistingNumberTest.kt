/*
 * Starts sign-up with a number the server already has a subscriber for, and checks that the app
 * offers sign-in with it. Taking that offer puts the number on the sign-in keypad, and Send goes
 * on to the SMS code screen. Focus is awaited before each CENTER so that the key lands on the
 * intended button.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding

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
class OnboardingExistingNumberTest : StandInAppTest() {

    @Test
    fun signingUpWithTheSubscribersNumberOffersSignInWithItOnTheKeypadReadyToSend() {
        val remote = AppSteps.keypadWithRemote("DOWN CENTER")
        // The trailing " CENTER" sends the typed number once the digits are in.
        remote.keys(AppSteps.keypadKeys("600100200") + " CENTER")
        remote.waitFor { "Ten numer ma już konto. Zaloguj się nim." in remote.texts() }
        assertTrue(remote.texts().toString(), "Zaloguj tym numerem" in remote.texts())
        remote.waitFor(10_000) { remote.focused() == listOf("Zaloguj tym numerem") }
        remote.press("CENTER")
        // The sign-in keypad holds the number, formatted as typed, and Send takes it.
        remote.waitFor { remote.windowsOver().isEmpty() && "Podaj numer telefonu" in remote.texts() }
        // The nine digits are typed bare, so the dashes come from the keypad's own formatting:
        // 600100200 becomes 600-100-200.
        assertEquals("600-100-200", AppSteps.keypad(remote)!!.getText().toString())
        remote.waitFor(10_000) { remote.focused() == listOf("Wyślij") }
        remote.press("CENTER")
        remote.waitFor { "Sprawdź telefon" in remote.texts() }
        // The message holds a newline and a space before the number, and the match must be exact.
        assertTrue(remote.texts().toString(), "Wysłaliśmy SMS z kodem na numer\n 600-100-200" in remote.texts())
    }
}
