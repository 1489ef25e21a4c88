/*
 * Drives the app with remote keys on a TV-sized screen through the consent notice: into the
 * advanced settings, UP into the purpose list, then Accept all, until the screen showing "Zaloguj"
 * appears. It then checks that the TC string kept in the default shared preferences is the one the
 * server reports under "tcstring" at test/state.
 */
package pl.galverex.androidtv.cmp.data

import android.preference.PreferenceManager
import android.view.View
import kl.R
import launcher.AppSteps
import launcher.Remote
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ConsentStoredTest : StandInAppTest() {

    @Test
    fun acceptAllStoresTheChoiceOnTheConsentService() {
        val remote = Remote.launch()
        remote.waitFor { "Accept all" in remote.texts() }
        // Advanced settings: the purposes with their switches, over the notice; UP from the buttons goes into their list.
        remote.keys("RIGHT CENTER")
        // A lambda rather than a value, so each check looks the list up again in remote.current as
        // it is at that moment.
        val list = { remote.current.findViewById<View>(R.id.cmp_recycler_view) }
        remote.waitFor { list()?.isShown == true && remote.focused() == listOf("Accept all") }
        // UP once the screen has settled (pressed while the list still loaded, it left no view focused).
        remote.waitFor(3_000) { false }
        remote.press("UP")
        val focus = remote.focusedWindow().findFocus()
        // Passes if the focused view or any of its ancestors is the list, so a focused row inside
        // the list counts.
        assertTrue(remote.focused().toString(), generateSequence(focus) { it.parent as? View }.any { it === list() })
        // Back on Accept all (the list runs on below the screen), which accepts every purpose here too.
        remote.current.findViewById<View>(R.id.cmp_main_button).requestFocus()
        remote.press("CENTER")
        remote.waitFor { "Zaloguj" in remote.texts() }
        // The TC string TcStringMapper wrote for the choice, as the app keeps it, is the one the service stored.
        val tcString = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getString("IABConsent_ConsentString", null)!!
        var state = ""
        // Keeps the last body it fetched, so a failed assertion can show it.
        remote.waitFor { AppSteps.http(server!!, "GET", "test/state").also { state = it }.contains(tcString) }
        assertTrue(state, state.contains("\"tcstring\":\"$tcString\""))
    }
}
