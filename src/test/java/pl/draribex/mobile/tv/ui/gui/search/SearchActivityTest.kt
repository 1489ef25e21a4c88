/*
 * Drives the signed-in app with a simulated remote into the search screen by both routes, types
 * queries key by key and checks the visible texts. The first route is the remote's search key, and
 * its query matches one catalog film, which is listed under the films heading. After BACK to the
 * main screen, the menu's search entry reopens the screen, and a query with no match leaves only
 * the query and the heading. Each step waits on the remote before it asserts, because screens and
 * results arrive asynchronously.
 */
package pl.draribex.mobile.tv.ui.gui.search

import launcher.AppSteps
import launcher.Keyboard
import launcher.StandInAppTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class SearchActivityTest : StandInAppTest() {

    @Test
    fun theSearchKeyOpensSearchAQueryTypedOnTheKeyboardShowsItsTitlesAndTheMenuEntryOpensItToo() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The remote's search key: the search screen, its field focused and the keyboard up.
        remote.press("SEARCH")
        // The wait also requires a keyboard field in the focused window, so the keys typed next
        // reach the search field and not a screen that is still starting.
        remote.waitFor { remote.current is SearchActivity && remote.keyboard.field(remote.focusedWindow()) != null }
        // "wiatr" matches the film "Letni wiatr" of the stand-in's catalog, listed under "Filmy".
        remote.keys(Keyboard.keysFor("wiatr"))
        // The wait also requires the heading; the assertion then checks the query and the title
        // again and prints all texts if it fails.
        remote.waitFor { remote.texts().containsAll(listOf("wiatr", "Filmy", "Letni wiatr")) }
        assertTrue(remote.texts().toString(), remote.texts().containsAll(listOf("wiatr", "Letni wiatr")))
        // Back on the main screen, the menu's "Szukaj": a query nothing matches leaves no results under the
        // default heading.
        remote.press("BACK")
        remote.waitFor { remote.current !is SearchActivity }
        AppSteps.menuWithRemote(remote, "Szukaj")
        remote.waitFor { remote.current is SearchActivity && remote.keyboard.field(remote.focusedWindow()) != null }
        remote.keys(Keyboard.keysFor("qqq"))
        // Exact list equality means that no result title is shown: only the typed query and the
        // default heading remain.
        remote.waitFor { remote.texts() == listOf("qqq", "Filmy") }
        assertTrue(remote.texts().toString(), remote.texts() == listOf("qqq", "Filmy"))
    }
}
