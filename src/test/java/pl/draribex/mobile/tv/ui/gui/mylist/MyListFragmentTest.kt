/*
 * Follows one film through "Moja lista". Adding it to the favourites from its details, and playing
 * it long enough, leaves a WATCHED mark. The list then shows it under "Ulubione", taking it off
 * leaves "Brak ulubionych", and "Obejrzane" still lists it. Each change is checked both on screen
 * and in the bookmarks JSON from the server's test state. openDetails and toggleOnList rely on the
 * details opening with the play button focused, with "Do listy" to its right.
 */
package pl.draribex.mobile.tv.ui.gui.mylist

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogActivity
import pl.draribex.mobile.tv.ui.gui.main.activity.MainActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class MyListFragmentTest : StandInAppTest() {

    @Test
    fun aFilmAddedFromItsDetailsIsUnderUlubioneTheSecondButtonTakesItOffAndOncePlayedItIsUnderObejrzane() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The row "Polecane", its third card Letni wiatr (101): its details, the focus on their play button.
        remote.waitFor { remote.focused() == listOf("Premiera: Złota rybka") }
        // Two RIGHT moves from the first card of "Polecane" reach its third card, Letni wiatr.
        AppSteps.move(remote, "RIGHT")
        AppSteps.move(remote, "RIGHT")
        assertEquals("Letni wiatr", remote.focused().firstOrNull())
        openDetails(remote)
        // RIGHT onto the second button, "Do listy", OK: the film is on the favourites.
        toggleOnList(remote, "\"FAVOURITE\":[101]")
        // LEFT onto play, OK: the player; once it plays, BACK leaves it and its position is the film's watched mark.
        AppSteps.move(remote, "LEFT")
        remote.press("CENTER")
        assertTrue(remote.waitFor { remote.current is PlaybackActivity })
        // The chain reaches the ExoPlayer through the activity's Koin view model. The !! asserts
        // that both the player and its ExoPlayer exist once the activity is current.
        val player = (remote.current as PlaybackActivity).getViewModel<PlaybackViewModel>().getPlayer()!!.getExoPlayer()!!
        // Waiting past two seconds of playback gives a non-zero position for the watched mark to
        // carry.
        assertTrue(remote.waitFor { player.isPlaying && player.currentPosition > 2_000 })
        // BACK is pressed again on every poll until the details are current, since the first BACK
        // may only hide the player's controls.
        remote.waitFor { remote.press("BACK"); remote.current is DetailsCatalogActivity }
        // marks() is the message, so a failure prints the bookmarks as they stand.
        assertTrue(marks(), remote.waitFor { "\"WATCHED\":[101]" in marks() })

        // Back on the main screen, the menu's "Moja lista": the title, the tabs, "Ulubione" with the film (focused).
        AppSteps.move(remote, "BACK")
        AppSteps.menuWithRemote(remote, "Moja lista")
        val favourites = listOf("Moja lista", "Ulubione", "Obejrzane", "Letni wiatr")
        remote.waitFor { remote.texts().containsAll(favourites) }
        assertTrue(remote.texts().toString(), remote.texts().containsAll(favourites))

        // OK on the film: its details, whose second button now takes it off the favourites; BACK: "Brak ulubionych".
        openDetails(remote)
        // The same button now removes the film, so FAVOURITE must become an empty array.
        toggleOnList(remote, "\"FAVOURITE\":[]")
        AppSteps.move(remote, "BACK")
        remote.waitFor { remote.current is MainActivity && "Brak ulubionych" in remote.texts() }
        assertTrue(remote.texts().toString(), "Brak ulubionych" in remote.texts() && "Letni wiatr" !in remote.texts())

        // UP onto the tabs, RIGHT onto "Obejrzane", OK: the film played.
        AppSteps.move(remote, "UP")
        assertEquals(listOf("Ulubione"), remote.focused())
        AppSteps.move(remote, "RIGHT")
        assertEquals(listOf("Obejrzane"), remote.focused())
        remote.press("CENTER")
        remote.waitFor { "Letni wiatr" in remote.texts() }
        assertTrue(remote.texts().toString(), "Letni wiatr" in remote.texts() && "Brak ulubionych" !in remote.texts())
    }

    /** OK on the focused card: its details, once their buttons show and the play button has the focus. */
    private fun openDetails(remote: launcher.Remote) {
        // CENTER works for both the home card and the list card, because the helper only waits for
        // Letni wiatr's details.
        remote.press("CENTER")
        remote.waitFor { remote.current is DetailsCatalogActivity && remote.texts().containsAll(listOf("Letni wiatr", "Do listy")) && remote.focused().isNotEmpty() }
        assertTrue(remote.texts().toString(), remote.current is DetailsCatalogActivity && "Letni wiatr" in remote.texts())
    }

    /** From the details' play button, RIGHT onto the second button, "Do listy", OK: the stand-in's marks then hold [mark]. */
    private fun toggleOnList(remote: launcher.Remote, mark: String) {
        // The helper must start on the play button, because the assertion that follows expects a
        // single RIGHT to reach "Do listy".
        AppSteps.move(remote, "RIGHT")
        assertEquals(listOf("Do listy"), remote.focused())
        remote.press("CENTER")
        assertTrue(remote.waitFor { mark in marks() })
    }

    /** The signed-in profile's marks on the stand-in, as the JSON of its test state: {"<profile>":{"FAVOURITE":[101],"WATCHED":[101]}}. */
    private fun marks(): String = AppSteps.http(server!!, "GET", "test/state").substringAfter("\"bookmarks\":").substringBefore(",\"profiles\"")
}
