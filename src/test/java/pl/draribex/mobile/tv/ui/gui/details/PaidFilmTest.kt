/*
 * Tests that playing a film whose rental has run out shows the paid-content dialog and changes
 * nothing on the service. The payments and owned products are saved as text before the test. The
 * test opens the film's details, presses play, waits for the refusal dialog over the player and
 * closes it. It then checks that the saved text is unchanged.
 */
package pl.draribex.mobile.tv.ui.gui.details

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.details.catalog.DetailsCatalogActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PaidFilmTest : StandInAppTest() {

    @Test
    fun playOnTheDetailsOfAnUnpaidFilmShowsThatItIsPaidContentAndBuysNothing() {
        val remote = AppSteps.signInWithRemote(server!!)
        // This snapshot is taken before any action, so any purchase made during the test would
        // change the later comparison.
        val before = state()
        // The first card, the paid film 105 (its 48-hour rental of the seed's past payment has run out): its details.
        remote.waitFor { remote.focused() == listOf("Premiera: Złota rybka") }
        remote.press("CENTER")
        remote.waitFor { remote.current is DetailsCatalogActivity && "Premiera: Złota rybka" in remote.texts() && remote.focused().isNotEmpty() }
        assertTrue(remote.texts().toString(), "Premiera: Złota rybka" in remote.texts())
        // OK on play: the service refuses the stream (ITEM_NOT_PAID) and the player says why, over itself.
        remote.press("CENTER")
        // The title and the hint of the refusal dialog.
        val refused = listOf("Treść płatna", "Kup dostęp, aby oglądać")
        // windowsOver is non-empty only while the dialog is open over the player.
        remote.waitFor { remote.current is PlaybackActivity && remote.windowsOver().isNotEmpty() && remote.texts().containsAll(refused) }
        assertTrue(remote.texts().toString(), remote.texts().containsAll(refused))
        // OK closes the dialog over the player, which plays nothing.
        remote.press("CENTER")
        // The dialog is closed once no window is left over the player.
        remote.waitFor { remote.windowsOver().isEmpty() }
        assertTrue(remote.texts().toString(), remote.current is PlaybackActivity && "Treść płatna" !in remote.texts())
        // Nothing was bought: the service's payments and the subscriber's products are as they were.
        assertEquals(before, state())
    }

    /** The stand-in's payments and the products the subscriber has. */
    private fun state(): String = AppSteps.http(server!!, "GET", "test/state").let {
        // The response is cut as plain text between keys, so this works only while "recordings"
        // follows "payments" and "notifications" follows "available"; the two slices are joined
        // and compared as one string.
        it.substringAfter("\"payments\":").substringBefore(",\"recordings\"") + it.substringAfter("\"available\":").substringBefore(",\"notifications\"")
    }
}
