package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.content.Intent
import android.view.KeyEvent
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
import pl.draribex.mobile.tv.ui.gui.sections.CatalogSectionFragment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class DetailsCatalogActivityTest {

    @Test
    fun okOnAMovieCardOfTheCategoryPageOpensItsDetails() {
        val main = AppSteps.signedInMainScreen(server!!)
        AppSteps.chooseInMenu(main, "Filmy")
        fun screen() = main.supportFragmentManager.fragments
            .firstOrNull { it is CatalogSectionFragment && it.arguments?.getString("label") == "filmy" }?.view
        // OK on the card that has the focus on the page (seed: 105 "Premiera: Złota rybka").
        AppSteps.idleUntil { screen()?.findFocus() != null }
        AppSteps.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        var next: Intent? = null
        AppSteps.idleUntil { shadowOf(main).nextStartedActivity.also { next = it } != null }
        assertEquals(DetailsCatalogActivity::class.java.name, next?.component?.className)
        val details = Robolectric.buildActivity(DetailsCatalogActivity::class.java, next).setup().get()
        val expected = listOf("Premiera: Złota rybka", "Film premierowy do wypożyczenia.")
        AppSteps.idleUntil { AppSteps.texts(details.window.decorView).containsAll(expected) }
        val shown = AppSteps.texts(details.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(expected))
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
