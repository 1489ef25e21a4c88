package pl.galverex.androidtv.cmp.data

import android.preference.PreferenceManager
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
        remote.press("CENTER")
        remote.waitFor { "Zaloguj" in remote.texts() }
        // The TC string TcStringMapper wrote for the choice, as the app keeps it, is the one the service stored.
        val tcString = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getString("IABConsent_ConsentString", null)!!
        var state = ""
        remote.waitFor { AppSteps.http(server!!, "GET", "test/state").also { state = it }.contains(tcString) }
        assertTrue(state, state.contains("\"tcstring\":\"$tcString\""))
    }
}
