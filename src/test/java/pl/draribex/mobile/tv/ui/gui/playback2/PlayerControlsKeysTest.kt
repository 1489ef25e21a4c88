/*
 * Starts PlaybackActivity for VOD 101 the same way as the intent-based player test. It then checks
 * the controls' states through the view model's controlsLive: a D-pad key shows the hidden
 * controls, BACK hides them without finishing, and a second BACK finishes the activity. The keys
 * are raw KeyEvents sent to the activity, so each effect is read directly after the press.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

import android.app.Activity
import android.view.KeyEvent
import app.catalog.Product
import app.model.episode.MediaItem
import kotlinx.coroutines.runBlocking
import menu.ContentRepository
import org.koin.core.context.GlobalContext
import pl.draribex.mobile.tv.ui.gui.playback2.controls.ControlsLevel
import launcher.AppSteps
import launcher.StandInAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlayerControlsKeysTest : StandInAppTest() {

    @Test
    fun hiddenControlsShowOnAKeyThenBackHidesThemAndAnotherBackLeavesThePlayer() {
        AppSteps.consentStored()
        AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        val vod = runBlocking { GlobalContext.get().get<ContentRepository>().getProduct(101, Product.ProductType.VOD) }
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlaybackActivity.start(from, vod as MediaItem)
        val playback = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val viewModel = playback.getViewModel<PlaybackViewModel>()
        // Both the media item and the controls fragment's view must exist before keys are sent, or
        // the keys would have nothing to act on.
        AppSteps.idleUntil { viewModel.getPlayer()!!.getExoPlayer()!!.currentMediaItem != null && playback.controlsFragment?.view != null }
        // The test waits for HIDDEN first, so the UP press that follows is known to show controls
        // that were hidden.
        AppSteps.idleUntil { viewModel.controlsLive.value == ControlsLevel.HIDDEN }
        AppSteps.press(playback, KeyEvent.KEYCODE_DPAD_UP)
        // No wait is used here, so showing the controls must take effect during the press itself.
        assertTrue(viewModel.isControlsShown())

        AppSteps.press(playback, KeyEvent.KEYCODE_BACK)
        AppSteps.idleUntil { viewModel.controlsLive.value == ControlsLevel.HIDDEN }
        assertEquals(ControlsLevel.HIDDEN, viewModel.controlsLive.value)
        // While the controls are up, BACK only hides them, and the activity must not start
        // finishing.
        assertFalse(playback.isFinishing)

        AppSteps.press(playback, KeyEvent.KEYCODE_BACK)
        // With the controls hidden, BACK finishes at once, which is checked straight after the
        // press.
        assertTrue(playback.isFinishing)
    }
}
