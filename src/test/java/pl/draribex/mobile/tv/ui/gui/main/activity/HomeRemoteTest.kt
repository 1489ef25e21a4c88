/*
 * Drives the home screen with remote keys: DOWN goes through the rows, RIGHT through a row's
 * cards, and OK opens a card's details. BACK from the details returns to the same card. BACK on
 * the home screen moves the focus to the menu, whose next entry opens the films page in place of
 * the home rows. The private move waits for the focus to change and then for rows to scroll,
 * because a press alone returns before the list settles.
 */
package pl.draribex.mobile.tv.ui.gui.main.activity

import android.view.View
import app.ids.ResourceIds
import launcher.AppSteps
import launcher.Remote
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class HomeRemoteTest : StandInAppTest() {

    @Test
    fun downMovesBetweenRowsOkOpensTheCardsDetailsBackReturnsAndAMenuEntryOpensItsPage() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The first card of the first row has the focus at start, and the key path below begins
        // from there.
        remote.waitFor { remote.focused() == listOf("Premiera: Złota rybka") }
        // Home rows (seed): "Polecane", "Oglądaj dalej" and "Moja lista" (both empty), "Filmy"; its second card.
        listOf("DOWN", "DOWN", "DOWN", "RIGHT").forEach { move(remote, it) }
        assertEquals(listOf("Cisza nad miastem"), remote.focused())
        remote.press("CENTER")
        remote.waitFor { remote.current is DetailsCatalogActivity && remote.texts().containsAll(listOf("Cisza nad miastem", "Dramat o nocnym dyżurze.")) }
        assertTrue(remote.texts().toString(), remote.current is DetailsCatalogActivity && "Cisza nad miastem" in remote.texts())
        remote.press("BACK")
        // After BACK the focus must come back to the card that was opened, not to the top of the
        // home screen.
        remote.waitFor { remote.current is MainActivity && remote.focused() == listOf("Cisza nad miastem") }
        assertEquals(listOf("Cisza nad miastem"), remote.focused())
        // BACK on the main screen focuses the menu (its home entry), DOWN its next entry, OK opens that page.
        move(remote, "BACK")
        assertEquals(listOf("Strona główna"), remote.focused())
        move(remote, "DOWN")
        remote.press("CENTER")
        // Only texts inside the menu's content area are read, so the menu's own labels cannot
        // satisfy the checks.
        fun page() = Remote.texts(remote.current.findViewById<View>(ResourceIds.menuNavigationContent))
        // "Polecane" leaving the page shows that the home rows were replaced, and "Letni wiatr"
        // shows that the films page has loaded.
        remote.waitFor { "Polecane" !in page() && "Letni wiatr" in page() }
        assertTrue(page().toString(), remote.current is MainActivity && "Filmy" in page() && "Polecane" !in page())
    }

    /** One key, then the time the focus takes to move (rows scroll into place). */
    private fun move(remote: Remote, key: String) {
        // The focused view is saved as a reference so the wait can tell when a different view has
        // the focus.
        val before = remote.focusedWindow().findFocus()
        remote.press(key)
        // !== compares identity, so the wait ends only when the focus is on another view.
        remote.waitFor(10_000) { remote.focusedWindow().findFocus() !== before }
        // The condition is never true, so this simply lets one second of the looper pass for the
        // scroll to finish. The result is ignored.
        remote.waitFor(1_000) { false }
    }
}
