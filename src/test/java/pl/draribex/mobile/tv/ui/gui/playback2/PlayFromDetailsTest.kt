package pl.draribex.mobile.tv.ui.gui.playback2

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import pl.draribex.mobile.tv.ui.gui.playback2.controls.ControlsLevel
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pl.draribex.mobile.tv.ui.gui.details.RaspDetailActivity
import resources.R

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayFromDetailsTest : StandInAppTest() {

    @Test
    fun playOnTheDetailsOfAVodPlaysItsStreamAndCenterPausesIt() {
        AppSteps.consentStored()
        AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RaspDetailActivity.start(caller, 101)
        val details = Robolectric.buildActivity(RaspDetailActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        AppSteps.idleUntil { "Letni wiatr" in AppSteps.texts(details.window.decorView) }

        details.window.decorView.findViewById<View>(R.id.auto_play_button).findViewById<View>(R.id.action_button).requestFocus()
        AppSteps.press(details, KeyEvent.KEYCODE_DPAD_CENTER)
        var started: Intent? = null
        AppSteps.idleUntil { started = shadowOf(details).nextStartedActivity; started != null }
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, started).setup().get()
        val player = playback.getViewModel<PlaybackViewModel>().getPlayer()!!.getExoPlayer()!!
        AppSteps.idleUntil { player.currentMediaItem != null && playback.controlsFragment?.view != null }
        assertEquals(server!!.baseUrl() + "media/101/manifest.mpd", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertEquals(true, player.playWhenReady)

        // The controls hide by themselves after a while: a key brings them back, with the seek bar focused.
        AppSteps.idleUntil { playback.getViewModel<PlaybackViewModel>().controlsLive.value == ControlsLevel.HIDDEN }
        AppSteps.press(playback, KeyEvent.KEYCODE_DPAD_UP)
        AppSteps.idleUntil { playback.findViewById<View>(R.id.progress_bar).hasFocus() }
        AppSteps.press(playback, KeyEvent.KEYCODE_DPAD_CENTER)
        AppSteps.idleUntil { !player.playWhenReady }
        assertFalse("focus: " + playback.window.decorView.findFocus(), player.playWhenReady)
    }
}
