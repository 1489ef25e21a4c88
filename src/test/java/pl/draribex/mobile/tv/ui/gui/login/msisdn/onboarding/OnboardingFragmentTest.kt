/*
 * Runs the sign-up flow that continues on the phone: the TV sends an SMS link, then the test plays
 * the phone's part by posting to the server's test endpoint. After each post the TV must show the
 * next "Krok n z 3" or, after the last one, the main screen. Each post has to be awaited before
 * the next, because the TV's step counter is what the loop checks.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding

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
class OnboardingFragmentTest : StandInAppTest() {

    @Test
    fun signUpWithANewNumberGoesThroughThePhonesStepsToTheMainScreen() {
        val remote = AppSteps.keypadWithRemote("DOWN CENTER")
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("Załóż konto", "1. Podaj numer")))
        remote.keys(AppSteps.keypadKeys("600100201") + " CENTER")
        remote.waitFor { "Krok 1 z 3" in remote.texts() }
        assertTrue(remote.texts().toString(), "Wysłaliśmy SMS z linkiem na numer\n 600-100-201" in remote.texts())
        // The subscriber goes through the steps on the phone; after the last one the TV signs in.
        for (step in 2..4) {
            // The msisdn in the body must be the bare digits typed, without the dashes the screen
            // shows.
            AppSteps.http(server!!, "POST", "test/onboarding/next", "{\"msisdn\":\"600100201\"}")
            remote.waitFor { "Krok $step z 3" in remote.texts() || remote.current is MainActivity }
            // When step is 4, the step text is not expected, and only reaching MainActivity,
            // awaited below, counts.
            assertTrue(remote.texts().toString(), "Krok $step z 3" in remote.texts() || step == 4)
        }
        remote.waitFor { remote.current is MainActivity && "Polecane" in remote.texts() }
        assertTrue(remote.texts().toString(), remote.current is MainActivity && "Polecane" in remote.texts())
    }
}
