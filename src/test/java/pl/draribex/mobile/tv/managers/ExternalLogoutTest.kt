package pl.draribex.mobile.tv.managers

import java.net.HttpURLConnection
import java.net.URL
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ExternalLogoutTest : StandInAppTest() {

    @Test
    fun anAuthErrorWhileSignedInSignsTheUserOutToTheSignInWall() {
        val main = AppSteps.signedInMainScreen(server!!)
        // The service ends the session: its token is no longer valid.
        val c = URL(server!!.baseUrl() + "test/tokens/revoke").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        assertEquals(200, c.responseCode)
        // The next request of the subscriber (its favourites, behind "Moja lista") answers 401.
        assertEquals("Moja lista", AppSteps.chooseInMenu(main, "Moja lista"))
        // Class names are collected across every poll, so an activity started early is not missed.
        val started = mutableListOf<String?>()
        AppSteps.idleUntil {
            // Each nextStartedActivity call takes one intent from the queue, so the sequence
            // drains the queue until it returns null.
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
            MsisdnLoginActivity::class.java.name in started
        }
        // The message lists everything that was started if the wall is missing.
        assertTrue(started.toString(), MsisdnLoginActivity::class.java.name in started)
        assertTrue(main.isFinishing)
    }
}
