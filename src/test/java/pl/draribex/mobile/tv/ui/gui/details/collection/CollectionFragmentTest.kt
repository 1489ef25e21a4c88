/*
 * Tests that the menu's "Kolekcja" entry shows a collection section with its title and films. The
 * remote opens the entry, then the test waits until all four texts are shown and the focus is on
 * the first film. It also checks that the preview shows that film's rating and lead.
 */
package pl.draribex.mobile.tv.ui.gui.details.collection

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class CollectionFragmentTest : StandInAppTest() {

    @Test
    fun theMenusCollectionEntryListsTheFilmsOfItsSection() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The menu's last entry, "Kolekcja" (/section/kolekcja/411): the collection beside the menu, the section's
        // title over its films (seed section 411), the focus on the first.
        AppSteps.menuWithRemote(remote, "Kolekcja")
        // The section title followed by its three films in seed order.
        val shown = listOf("Kolekcja filmów", "Cisza nad miastem", "Pościg o świcie", "Miś i latawiec")
        // Both conditions are awaited together, since the texts can appear before the focus
        // settles on the first film.
        remote.waitFor { remote.texts().containsAll(shown) && remote.focused() == listOf("Cisza nad miastem") }
        assertTrue(remote.texts().toString(), remote.current is MainActivity && remote.texts().containsAll(shown))
        // The focus holds only the first film's title.
        assertEquals(listOf("Cisza nad miastem"), remote.focused())
        // The focused film in the preview above the grid: its title, rating and lead.
        assertTrue(remote.texts().toString(), remote.waitFor { remote.texts().containsAll(listOf("+16", "Dramat o nocnym dyżurze.")) })
    }
}
