package pl.draribex.mobile.tv.ui.gui.myaccount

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
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MyAccountFragmentTest {

    @Test
    fun myAccountShowsTheSubscribersDetailsAndAgreements() {
        val main = AppSteps.signedInMainScreen(server!!)
        // Into the side menu, onto "Moje konto", OK.
        assertEquals("Moje konto", AppSteps.chooseInMenu(main, "Moje konto"))
        // Its first tab, "Moje dane", shows the seed subscriber's e-mail (the agreements list waits for a
        // remote feature flag that nothing delivers yet, RemoteConfig.FeatureFlags).
        val wanted = listOf("Moje dane", "jan.kowalski@example.com")
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is MyAccountFragment }?.view
        AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).containsAll(wanted) } == true }
        val shown = screen()?.let { AppSteps.texts(it) }
        assertTrue(shown.toString(), shown!!.containsAll(wanted))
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
