package pl.draribex.mobile.tv.ui.gui.playback2

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.dialog.SingleEventLiveData
import app.model.episode.MediaItem
import host.PlayerHost
import pl.draribex.mobile.tv.ui.BaseActivity

/**
 * Full-screen player host. The playback controls fragment sits in the activity's content
 * container; the side panels and the live overlay reach it through [controlsFragment].
 */
class PlaybackActivity : BaseActivity(), PlayerHost {

    companion object {
        private const val EXTRA_PRODUCT_ID = "PRODUCT_ID"
        private const val EXTRA_PRODUCT_TYPE = "PRODUCT_TYPE"
        private const val EXTRA_OVERLAY = "OVERLAY"

        /**
         * Plays the product with this id; overlay asks for playback over the current screen (the
         * live banner's play-in-overlay action).
         */
        fun start(context: Context, id: Int, overlay: Boolean = false) {
            context.startActivity(createIntent(context, id).putExtra(EXTRA_OVERLAY, overlay))
        }

        /**
         * Plays a known item. With a launcher the caller gets the playback result back; without
         * one the activity is started plainly.
         */
        fun start(context: Context, item: MediaItem, launcher: ActivityResultLauncher<Intent>? = null) {
            launch(context, createIntent(context, item.id).putExtra(EXTRA_PRODUCT_TYPE, item.type), launcher)
        }

        fun start2(context: Context, product: Int, launcher: ActivityResultLauncher<Intent>? = null) {
            launch(context, createIntent(context, product), launcher)
        }

        private fun createIntent(context: Context, id: Int) =
            Intent(context, PlaybackActivity::class.java).putExtra(EXTRA_PRODUCT_ID, id)

        private fun launch(context: Context, intent: Intent, launcher: ActivityResultLauncher<Intent>?) {
            if (launcher != null) launcher.launch(intent) else context.startActivity(intent)
        }
    }

    /** The playback controls fragment, or null before it is added to the content container. */
    val controlsFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content)

    override fun getPlaybackState(): SingleEventLiveData<*>? = null

    // Ads are laid out over the activity's content.
    override fun getAdViewGroup(): ViewGroup = findViewById(android.R.id.content)
}
