package pl.draribex.mobile.tv.ui.gui.playback2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.catalog.Product
import app.databinding.PlayerBinding
import app.dialog.SingleEventLiveData
import app.menu.MediaType
import app.model.episode.MediaItem
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.dataSourceDescription
import host.PlayerHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.gui.playback2.ott.OttPlaybackMode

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

    /** Shared with the fragments of this screen (they take it with sharedViewModel()). */
    private val playbackViewModel: PlaybackViewModel by viewModel()
    private var player: IxdaDorPlayer? = null

    /**
     * Lays out the player (surface and subtitles) and creates it; the playback view model then fetches the
     * product, its player configuration and playlist, and the player plays the playlist's DASH stream.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PlayerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val player = IxdaDorPlayer(application, null, this).also { this.player = it }
        player.createPlayer()
        player.setSurfaceHolder(binding.surfaceView.holder)
        player.setSubtitleView(binding.subtitleView)
        playbackViewModel.setPlayer(player)
        playbackViewModel.playbackDataSource.observe(this) { data ->
            data ?: return@observe
            player.setDataSource(dataSourceDescription {
                setSourceUri(Uri.parse(data.playList.dashUrl))
                setDrmUri(Uri.parse(data.playList.drmUrl))
                setDrmLicenseRequestHeaders(data.drmHeaders)
                setSubtitles(data.playList.subtitles)
            })
        }
        // Without a type (the start(context, id) callers) the product cannot be fetched: NOT_KNOWN fails.
        val type = intent.getSerializableExtra(EXTRA_PRODUCT_TYPE) as? Product.ProductType ?: Product.ProductType.NOT_KNOWN
        playbackViewModel.setPlaybackData(intent.getIntExtra(EXTRA_PRODUCT_ID, 0), type, OttPlaybackMode.PLAYBACK, MediaType.VIDEO, PlaybackType.MOVIE)
    }

    override fun onDestroy() {
        playbackViewModel.setPlayer(null)
        player?.release()
        super.onDestroy()
    }

    /** The playback controls fragment, or null before it is added to the content container. */
    val controlsFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content)

    override fun getPlaybackState(): SingleEventLiveData<*>? = null

    // Ads are laid out over the activity's content.
    override fun getAdViewGroup(): ViewGroup = findViewById(android.R.id.content)
}
