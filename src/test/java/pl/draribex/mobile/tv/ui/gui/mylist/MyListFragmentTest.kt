package pl.draribex.mobile.tv.ui.gui.mylist

import launcher.AppSteps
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
class MyListFragmentTest : StandInAppTest() {

    @Test
    fun aFilmAddedWithTheDetailsSecondButtonIsListedUnderUlubioneInMyList() {
        val remote = AppSteps.signInWithRemote(server!!)
        // OK on the first card: its details; right onto the second button, "Do listy", OK.
        remote.waitFor { remote.focused() == listOf("Premiera: Złota rybka") }
        remote.press("CENTER")
        remote.waitFor { remote.current is DetailsCatalogActivity && "Do listy" in remote.texts() }
        AppSteps.move(remote, "RIGHT")
        assertEquals(listOf("Do listy"), remote.focused())
        remote.press("CENTER")
        remote.waitFor(3_000) { false }
        // Back on the main screen, the menu's "Moja lista": the title, the tab "Ulubione" and the film.
        AppSteps.move(remote, "BACK")
        AppSteps.menuWithRemote(remote, "Moja lista")
        val shown = listOf("Moja lista", "Ulubione", "Premiera: Złota rybka")
        remote.waitFor { remote.texts().containsAll(shown) }
        assertTrue(remote.texts().toString(), remote.texts().containsAll(shown))
    }
}
