package pl.draribex.mobile.tv.ui.gui.details

import android.app.Activity
import android.content.Intent
import launcher.AppSteps
import launcher.Launcher
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class RaspDetailActivityTest {

    @Test
    fun signedInTheDetailsOfAVodShowItsTitleAndLead() {
        // The consent is stored first so that the splash leads to the sign-in wall, where the
        // phone sign-in continues.
        AppSteps.consentStored()
        val wall = AppSteps.nextAfterSplash()
        AppSteps.signInByPhone(server!!, wall!!)
        // RaspDetailActivity.start needs an activity to start from; any bare one will do.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RaspDetailActivity.start(caller, 101)
        // Robolectric only records the intent, so the test builds the details screen from it
        // itself.
        val started: Intent = shadowOf(caller).nextStartedActivity
        val details = Robolectric.buildActivity(RaspDetailActivity::class.java, started).setup().get()
        AppSteps.idleUntil { "Letni wiatr" in AppSteps.texts(details.window.decorView) }
        val shown = AppSteps.texts(details.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Letni wiatr", "Komedia o wakacjach nad morzem.")))
    }

    companion object {
        /**
         * The server is shared by all tests of the class and is null until startServer runs.
         */
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system choose a free port, and the app is then pointed at the
            // address that was chosen.
            server = StandInServer.start(0).also { Launcher.pointAppAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            // The safe call skips stopping when the server never started.
            server?.stop()
        }
    }
}
