/*
 * Signs in through the sign-in keypad with the number the server already knows, using simulated
 * remote keys, and checks that the main screen opens with its menu and home rows. signInWithRemote
 * does the whole route, so this test only checks where it ends.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MsisdnLoginActivityTest : StandInAppTest() {

    @Test
    fun theSeededNumberTypedOnTheKeypadSignsInToTheMainScreen() {
        val remote = AppSteps.signInWithRemote(server!!)
        assertTrue(remote.current is MainActivity)
        // The text list is the assertion's message, so a failure prints every text that was on
        // screen.
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("Strona główna", "Polecane")))
    }
}
