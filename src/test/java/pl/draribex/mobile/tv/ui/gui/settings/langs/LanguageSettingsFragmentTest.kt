package pl.draribex.mobile.tv.ui.gui.settings.langs

import android.view.KeyEvent
import java.security.Permission
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuState
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuView
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class LanguageSettingsFragmentTest : StandInAppTest() {

    @Test
    fun choosingEnglishRestartsTheAppInEnglish() {
        val main = AppSteps.signedInMainScreen(server!!)
        val root = main.window.decorView
        assertEquals("Ustawienia", AppSteps.chooseInMenu(main, "Ustawienia"))
        AppSteps.idleUntil { "Język" in AppSteps.texts(root) }
        repeat(5) { if (AppSteps.focused(root) != "Język") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(AppSteps.texts(root).toString(), "Język", AppSteps.focused(root))
        // The page lists the languages of the stand-in's api info; down into it, onto "en", OK.
        AppSteps.idleUntil { AppSteps.texts(root).containsAll(listOf("pl", "en")) }
        repeat(3) { if (AppSteps.focused(root) != "en") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_DOWN) }
        repeat(3) { if (AppSteps.focused(root) != "en") AppSteps.press(main, KeyEvent.KEYCODE_DPAD_RIGHT) }
        assertEquals(AppSteps.texts(root).toString(), "en", AppSteps.focused(root))
        // The app restarts itself: the launcher activity in a new task, then the process ends
        // (here the exit is refused, as the test's JVM must live on).
        val started = withoutExit { AppSteps.press(main, KeyEvent.KEYCODE_DPAD_CENTER); generateSequence { shadowOf(main).nextStartedActivity }.toList() }
        val app = main.application
        val launcher = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!.component
        assertTrue(started.toString(), started.any { it.component == launcher })
        // Started again, the splash loads the English translations (the seed's "en") and the menu speaks English.
        val next = AppSteps.nextAfterSplash()!!
        val again = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val menu = again.window.decorView.findViewById<MenuView>(app.resources.getIdentifier("menu_navigation_menu", "id", app.packageName))
        AppSteps.idleUntil { menu != null && menu.childCount > 0 }
        menu.getChildAt(0).requestFocus()
        AppSteps.idleUntil { menu.collapseState == MenuState.EXPANDED && "Home" in AppSteps.texts(menu) }
        val texts = AppSteps.texts(menu)
        assertTrue(texts.toString(), texts.containsAll(listOf("Search", "Home", "Movies")) && "Strona główna" !in texts)
    }

    private fun <T> withoutExit(block: () -> T): T {
        val before = System.getSecurityManager()
        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit($status)")
        })
        try {
            return block()
        } finally {
            @Suppress("DEPRECATION")
            System.setSecurityManager(before)
        }
    }
}
