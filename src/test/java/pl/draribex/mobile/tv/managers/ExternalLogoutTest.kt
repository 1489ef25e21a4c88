package pl.draribex.mobile.tv.managers

import java.net.HttpURLConnection
import java.net.URL
import launcher.AppSteps
import launcher.Launcher
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.login.msisdn.MsisdnLoginActivity
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ExternalLogoutTest {

    @Test
    fun anAuthErrorWhileSignedInSignsTheUserOutToTheSignInWall() {
        val main = AppSteps.signedInMainScreen(server!!)
        // The service ends the session: its token is no longer valid.
        val c = URL(server!!.baseUrl() + "test/tokens/revoke").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        assertEquals(200, c.responseCode)
        // The next request of the subscriber (its favourites, behind "Moja lista") answers 401.
        assertEquals("Moja lista", AppSteps.chooseInMenu(main, "Moja lista"))
        val started = mutableListOf<String?>()
        AppSteps.idleUntil {
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it.component?.className }
            MsisdnLoginActivity::class.java.name in started
        }
        assertTrue(started.toString(), MsisdnLoginActivity::class.java.name in started)
        assertTrue(main.isFinishing)
    }

    /** App starts Koin for each test's application; the next test's App starts it again. */
    @After
    fun stopApp() {
        stopKoin()
    }

    companion object {
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start(0).also { Launcher.pointAppAt(it) }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
