/*
 * Opens the first film of the "Filmy" row from its details and plays it. It checks that
 * ExoPlayer's media item is that film's DASH manifest on the test server, that OK pauses and
 * resumes, and that two BACKs return to the details. Pause state is read from playWhenReady,
 * because that is what OK toggles.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayFromDetailsTest : StandInAppTest() {

    @Test
    fun playOnTheDetailsOfAVodPlaysItsStreamOkPausesAndResumesItAndBackLeaves() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The row Filmy, its first card Letni wiatr (101); OK opens its details, focused on their play button.
        AppSteps.rowDown(remote, 3)
        remote.press("CENTER")
        assertTrue(remote.waitFor { remote.current is DetailsCatalogActivity && "Letni wiatr" in remote.texts() })
        // The condition is never true, so this waits two seconds for the details to settle with
        // the play button focused before CENTER.
        remote.waitFor(2_000) { false }
        remote.press("CENTER")
        assertTrue(remote.waitFor { remote.current is PlaybackActivity })
        val playback = remote.current as PlaybackActivity
        val player = playback.getViewModel<PlaybackViewModel>().getPlayer()!!.getExoPlayer()!!
        // "Ustawienia" among the texts shows that the controls are up, so the next CENTER goes to
        // the focused seek bar.
        assertTrue(remote.waitFor { player.currentMediaItem != null && player.playWhenReady && "Ustawienia" in remote.texts() })
        // The URI is the server's base URL plus media/101/manifest.mpd. Any other prefix, or a
        // missing trailing slash in baseUrl, fails the equality.
        assertEquals(server!!.baseUrl() + "media/101/manifest.mpd", player.currentMediaItem?.localConfiguration?.uri.toString())

        // OK on the seek bar the controls focus pauses, the next OK plays on.
        remote.press("CENTER")
        assertTrue(remote.waitFor { !player.playWhenReady })
        remote.press("CENTER")
        assertTrue(remote.waitFor { player.playWhenReady })

        // BACK hides the controls, the next BACK leaves the player for the details.
        remote.keys("BACK BACK")
        // The saved playback instance must be finishing, not merely hidden behind the details.
        assertTrue(remote.waitFor { remote.current is DetailsCatalogActivity && playback.isFinishing })
    }
}
