/*
 * Tests that OK on the focused card of the "Filmy" category page opens that film's details. The
 * test waits until the page fragment has a focused view and reads the card's texts. After pressing
 * the centre key, it takes the intent that was started, checks its target, builds
 * DetailsCatalogActivity from it and waits until the title and lead appear.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import android.content.Intent
import android.view.KeyEvent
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
import pl.draribex.mobile.tv.ui.gui.sections.CatalogSectionFragment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class DetailsCatalogActivityTest : StandInAppTest() {

    @Test
    fun okOnAMovieCardOfTheCategoryPageOpensItsDetails() {
        val main = AppSteps.signedInMainScreen(server!!)
        AppSteps.chooseInMenu(main, "Filmy")
        // The fragment is looked up again at each call because it may not be attached or laid out
        // yet; the label argument tells this page apart from other catalog sections.
        fun screen() = main.supportFragmentManager.fragments
            .firstOrNull { it is CatalogSectionFragment && it.arguments?.getString("label") == "filmy" }?.view
        // OK on the card that has the focus on the page (seed: its first, 101 "Letni wiatr").
        AppSteps.idleUntil { screen()?.findFocus() != null }
        // The card's texts are read before the press so the card can be compared with the details
        // screen later.
        val card = AppSteps.texts(screen()!!.findFocus())
        AppSteps.press(main, KeyEvent.KEYCODE_DPAD_CENTER)
        var next: Intent? = null
        // Polls until an activity is started and keeps its intent in next.
        AppSteps.idleUntil { shadowOf(main).nextStartedActivity.also { next = it } != null }
        assertEquals(DetailsCatalogActivity::class.java.name, next?.component?.className)
        val details = Robolectric.buildActivity(DetailsCatalogActivity::class.java, next).setup().get()
        val expected = listOf("Letni wiatr", "Komedia o wakacjach nad morzem.")
        // The card's first text is its title, which shows that OK was pressed on the expected
        // film.
        assertEquals(expected[0], card.firstOrNull())
        AppSteps.idleUntil { AppSteps.texts(details.window.decorView).containsAll(expected) }
        val shown = AppSteps.texts(details.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(expected))
    }
}
