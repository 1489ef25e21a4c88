package pl.draribex.mobile.tv.ui.profile

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuState
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuView
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class ProfileSwitchTest : StandInAppTest() {

    @Test
    fun choosingTheKidsProfileSwitchesToItAndTheMainScreenShowsTheKidsMenu() {
        val main = AppSteps.signedInMainScreen(server!!)
        var shown: Activity = main
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: Bundle?) { if (a is MainActivity) shown = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        AppSteps.chooseInMenu(main, "Jan")
        fun screen() = main.supportFragmentManager.fragments.firstOrNull { it is ProfileListFragment }?.view
        AppSteps.idleUntil { screen()?.let { "Dzieci" in AppSteps.texts(it) } == true }
        // Onto the kids profile's tile, OK.
        val tile = card(screen()!!, "Dzieci")!!
        tile.requestFocus()
        AppSteps.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        // The main screen comes back (on the profiles screen, now with the kids profile current); Back
        // opens its side menu, which is the kids profile's.
        AppSteps.idleUntil { shown !== main && "Dzieci" in AppSteps.texts(shown.window.decorView) }
        AppSteps.press(shown, KeyEvent.KEYCODE_BACK)
        AppSteps.idleUntil { "Bajki" in menuTexts(shown) }
        val menu = menuTexts(shown)
        assertTrue("$shown ${shown === main} $menu ${AppSteps.texts(shown.window.decorView)}", "Bajki" in menu && "Seriale" !in menu)
    }

    /** The texts of the side menu, opened. */
    private fun menuTexts(main: Activity): List<String> {
        val menu = main.findViewById<MenuView>(main.resources.getIdentifier("menu_navigation_menu", "id", main.packageName))
            ?: return emptyList()
        if (menu.childCount > 0 && menu.collapseState != MenuState.EXPANDED) menu.getChildAt(0).requestFocus()
        return AppSteps.texts(menu)
    }

    /** The tile of the profile grid showing [name]. */
    private fun card(screen: View, name: String): View? {
        val grid = screen.findViewById<ViewGroup>(screen.resources.getIdentifier("grid_view", "id", screen.context.packageName))
        return (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { name in AppSteps.texts(it) }
    }
}
