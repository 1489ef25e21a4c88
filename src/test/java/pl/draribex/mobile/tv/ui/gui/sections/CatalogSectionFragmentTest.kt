package pl.draribex.mobile.tv.ui.gui.sections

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
class CatalogSectionFragmentTest {

    @Test
    fun theMoviesEntryOfTheMenuShowsTheMoviesCategoryPage() {
        val main = AppSteps.signedInMainScreen(server!!)
        // Into the side menu, onto "Filmy" (/catalog/filmy/1), OK.
        assertEquals("Filmy", AppSteps.chooseInMenu(main, "Filmy"))
        // The category page (seed page "filmy": section 402 "Filmy", items 101, 102, 103, 105).
        fun screen() = main.supportFragmentManager.fragments
            .firstOrNull { it is CatalogSectionFragment && it.arguments?.getString("label") == "filmy" }?.view
        AppSteps.idleUntil { screen()?.let { "Letni wiatr" in AppSteps.texts(it) } == true }
        val shown = screen()?.let { AppSteps.texts(it) }
        assertTrue(shown.toString(), shown!!.containsAll(listOf("Filmy", "Letni wiatr")))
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
