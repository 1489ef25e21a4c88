package pl.draribex.mobile.tv.ui.profile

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
class ProfileListFragmentTest {

    @Test
    fun theProfileEntryOfTheMenuListsTheSubscribersProfiles() {
        val main = AppSteps.signedInMainScreen(server!!)
        // Into the side menu, onto the profile entry (shown as the current profile, "Jan"), OK.
        assertEquals("Jan", AppSteps.chooseInMenu(main, "Jan"))
        // The profiles screen lists both of the seed's profiles.
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is ProfileListFragment }?.view
        AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).containsAll(listOf("Jan", "Dzieci")) } == true }
        val shown = AppSteps.texts(screen()!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Jan", "Dzieci")))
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
