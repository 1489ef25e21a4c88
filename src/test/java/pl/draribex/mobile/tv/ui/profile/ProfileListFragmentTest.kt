package pl.draribex.mobile.tv.ui.profile

import android.view.KeyEvent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuState
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuView
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ProfileListFragmentTest {

    @Test
    fun theProfileEntryOfTheMenuListsTheSubscribersProfiles() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        AppSteps.consentStored()
        val next = AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val root = main.window.decorView
        AppSteps.idleUntil { "Polecane" in AppSteps.texts(root) }
        // Into the side menu, onto the profile entry (shown as the current profile, "Jan"), OK.
        val menu = root.findViewById<MenuView>(main.resources.getIdentifier("menu_navigation_menu", "id", main.packageName))
        menu.getChildAt(0).requestFocus()
        AppSteps.idleUntil { menu.collapseState == MenuState.EXPANDED }
        repeat(10) { if (focused(root) != "Jan") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_DOWN) }
        assertEquals(AppSteps.texts(root).toString(), "Jan", focused(root))
        AppSteps.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // The profiles screen lists both of the seed's profiles.
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is ProfileListFragment }?.view
        AppSteps.idleUntil { screen()?.let { AppSteps.texts(it).containsAll(listOf("Jan", "Dzieci")) } == true }
        val shown = AppSteps.texts(screen()!!)
        assertTrue(shown.toString(), shown.containsAll(listOf("Jan", "Dzieci")))
    }

    private fun focused(root: View): String? = root.findFocus()?.let { AppSteps.texts(it).firstOrNull() }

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
