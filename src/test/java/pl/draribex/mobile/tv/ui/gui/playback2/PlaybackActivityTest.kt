/*
 * Signs in by phone, loads VOD 101 through the Koin ContentRepository and starts PlaybackActivity
 * with it from a plain activity. It then checks that the player's first media item is that VOD's
 * DASH manifest. Nothing here uses the remote helpers: the activity is built from the intent that
 * start recorded.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

import android.app.Activity
import app.catalog.Product
import app.model.episode.MediaItem
import kotlinx.coroutines.runBlocking
import launcher.AppSteps
import launcher.StandInAppTest
import menu.ContentRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
class PlaybackActivityTest : StandInAppTest() {

    @Test
    fun signedInThePlayerGetsTheDashStreamOfTheVodsPlaylist() {
        AppSteps.consentStored()
        AppSteps.signInByPhone(server!!, AppSteps.nextAfterSplash()!!)
        // runBlocking is used because getProduct is a suspend call, and the result is cast to
        // MediaItem because PlaybackActivity.start takes one.
        val vod = runBlocking { GlobalContext.get().get<ContentRepository>().getProduct(101, Product.ProductType.VOD) }
        // A bare Activity is enough to start from, since only its recorded started intent is used.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        PlaybackActivity.start(from, vod as MediaItem)
        val activity = Robolectric.buildActivity(PlaybackActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val player = activity.getViewModel<PlaybackViewModel>().getPlayer()!!.getExoPlayer()!!
        // The media item is set asynchronously after setup, so the check waits until it is
        // non-null.
        AppSteps.idleUntil { player.currentMediaItem != null }
        assertEquals(server!!.baseUrl() + "media/101/manifest.mpd", player.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
