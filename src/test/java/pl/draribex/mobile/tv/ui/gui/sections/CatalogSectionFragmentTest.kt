package pl.draribex.mobile.tv.ui.gui.sections

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CatalogSectionFragmentTest : StandInAppTest() {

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
}
