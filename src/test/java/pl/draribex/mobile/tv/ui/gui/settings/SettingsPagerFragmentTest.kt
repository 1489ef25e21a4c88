package pl.draribex.mobile.tv.ui.gui.settings

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuState
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuView
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SettingsPagerFragmentTest {

    @Test
    fun settingsFromTheMenuShowTheSubMenuTabsAndTheTermsTabShowsTheTermsDocument() {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        AppSteps.consentStored()
        val next = AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val root = main.window.decorView
        AppSteps.idleUntil { "Polecane" in AppSteps.texts(root) }
        // Into the side menu (what leaving the catalog to the left does), down to "Ustawienia", OK.
        val menu = root.findViewById<MenuView>(main.resources.getIdentifier("menu_navigation_menu", "id", main.packageName))
        menu.getChildAt(0).requestFocus()
        AppSteps.idleUntil { menu.collapseState == MenuState.EXPANDED }
        repeat(10) { if (focused(root) != "Ustawienia") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_DOWN) }
        assertEquals(AppSteps.texts(root).toString(), "Ustawienia", focused(root))
        AppSteps.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // The settings tabs are the seed's sub-menu of /settings: /profiles and /rules.
        AppSteps.idleUntil { AppSteps.texts(root).containsAll(listOf("Profile", "Regulamin")) }
        assertTrue(AppSteps.texts(root).toString(), AppSteps.texts(root).containsAll(listOf("Profile", "Regulamin")))
        // The focus is on the tabs: right onto "Regulamin", whose page opens as it takes the focus.
        repeat(3) { if (focused(root) != "Regulamin") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(AppSteps.texts(root).toString(), "Regulamin", focused(root))
        // The seed's terms document (alias "regulations", asked for by the terms tab), shown in the page's web view.
        val terms = "Korzystanie z serwisu oznacza akceptację regulaminu."
        AppSteps.idleUntil { terms in shownDocument(root) }
        assertTrue(shownDocument(root), terms in shownDocument(root))
    }

    private fun shownDocument(v: View): String = when {
        !v.isShown -> ""
        v is WebView -> shadowOf(v).lastLoadDataWithBaseURL?.data.orEmpty()
        v is ViewGroup -> (0 until v.childCount).joinToString("") { shownDocument(v.getChildAt(it)) }
        else -> ""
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
