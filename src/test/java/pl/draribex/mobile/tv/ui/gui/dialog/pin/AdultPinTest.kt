package pl.draribex.mobile.tv.ui.gui.dialog.pin

import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackActivity
import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class AdultPinTest : StandInAppTest() {

    @Test
    fun theMenuLinkOfTheAdultChannelAsksForThePinRefusesAWrongOneAndPlaysWithTheAdultPin() {
        val remote = AppSteps.signInWithRemote(server!!)
        // The seed's menu link /live/kanal-nocny,304 is a detail link: the channel rated 18 is played through the PIN.
        AppSteps.menuWithRemote(remote, "Kanał nocny")
        // Enters a wrong PIN first, then the adult PIN.
        AppSteps.wrongThenAdultPin(remote)
        assertTrue(remote.waitFor { remote.current is PlaybackActivity })
        // The player is reached through the activity's view model; each !! fails the test when
        // there is no player yet.
        val player = (remote.current as PlaybackActivity).getViewModel<PlaybackViewModel>().getPlayer()!!.getExoPlayer()!!
        // Both a media item and playWhenReady are awaited, so the stream is loaded and set to
        // play.
        assertTrue(remote.waitFor { player.currentMediaItem != null && player.playWhenReady })
        assertEquals(server!!.baseUrl() + "media/304/manifest.mpd", player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
