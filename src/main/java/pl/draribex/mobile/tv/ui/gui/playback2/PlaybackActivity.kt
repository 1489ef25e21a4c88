package pl.draribex.mobile.tv.ui.gui.playback2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import resources.R
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.catalog.Product
import app.databinding.PlayerBinding
import app.dialog.SingleEventLiveData
import app.menu.MediaType
import app.model.episode.MediaItem
import app.playback.listener.PlayerStateListener
import app.playback.model.PlayerAction
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.PlayerState
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.dataSourceDescription
import host.PlayerHost
import org.koin.androidx.viewmodel.ext.android.viewModel
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.tv.ui.BaseActivity
import pl.draribex.mobile.tv.ui.gui.playback2.controls.LivePlayerControlsFragment
import pl.draribex.mobile.tv.ui.gui.playback2.controls.PlaybackControlsFragment
import pl.draribex.mobile.tv.ui.gui.playback2.controls.VodPlayerControlsFragment
import pl.draribex.mobile.tv.ui.gui.playback2.ott.OttPlaybackMode
import pl.draribex.mobile.tv.ui.gui.playback2.ott.exo2.bookmark.BookmarkTracker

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
         * Plays the product with this id and type (products are fetched by type); overlay asks for
         * playback over the current screen (the live banner's play-in-overlay action).
         */
        fun start(context: Context, id: Int, overlay: Boolean = false, type: Product.ProductType? = null) {
            context.startActivity(createIntent(context, id).putExtra(EXTRA_OVERLAY, overlay).putExtra(EXTRA_PRODUCT_TYPE, type))
        }

        /**
         * Plays a known item. With a launcher the caller gets the playback result back; without
         * one the activity is started plainly.
         */
        fun start(context: Context, item: MediaItem, launcher: ActivityResultLauncher<Intent>? = null) {
            launch(context, createIntent(context, item.id).putExtra(EXTRA_PRODUCT_TYPE, item.type), launcher)
        }

        /** Plays the product with this id; callers that know its type pass it, as products are fetched by type. */
        fun start2(context: Context, product: Int, launcher: ActivityResultLauncher<Intent>? = null, type: Product.ProductType? = null) {
            launch(context, createIntent(context, product).putExtra(EXTRA_PRODUCT_TYPE, type), launcher)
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
    private var bookmarkTracker: BookmarkTracker? = null

    /**
     * Lays out the player (surface and subtitles) with the playback controls over it and creates the player;
     * the playback view model then fetches the product, its player configuration and playlist, and the player
     * plays the playlist's DASH stream. The controls' requests (play/pause, seek) come back through the view
     * model's controlsState, and the player's states go to it for the controls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = PlayerBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        val player = IxdaDorPlayer(application, null, this).also { this.player = it }
        player.createPlayer()
        player.setSurfaceHolder(binding.surfaceView.holder)
        player.setSubtitleView(binding.subtitleView)
        player.addStateListener(PlayerStateListener { state ->
            playbackViewModel.onPlaybackState(PlayerState(state == Player.PlayerState.PLAYING, state == Player.PlayerState.PAUSED, player.isLive, state == Player.PlayerState.BUFFERING))
        })
        playbackViewModel.setPlayer(player)
        // The controls' settings button asks for the settings panel (quality, audio, subtitles, speed); its close button
        // puts the playback back.
        binding.settingsView.setPlayer(player)
        binding.settingsView.setOnCloseButtonClickCallback { playbackViewModel.playerPanelState.value = PlaybackViewModel.PlayerPanel.OTT_PLAYBACK }
        playbackViewModel.playerPanelState.observe(this) { panel ->
            binding.settingsView.isVisible = panel == PlaybackViewModel.PlayerPanel.SETTINGS
            if (binding.settingsView.isVisible) binding.settingsView.requestFocus()
        }
        playbackViewModel.controlsState.observe(this) { action ->
            when (action) {
                PlayerAction.PlayAction -> player.play(player.getPlayWhenReady() != true)
                PlayerAction.PauseAction -> player.pause()
                PlayerAction.ResumeAction -> player.play(true)
                is PlayerAction.SeekAction -> player.seekTo(action.position)
                else -> Unit
            }
        }
        // Without a type the product cannot be fetched: NOT_KNOWN fails.
        val type = intent.getSerializableExtra(EXTRA_PRODUCT_TYPE) as? Product.ProductType ?: Product.ProductType.NOT_KNOWN
        // A live channel gets the live controls (channel zapping, the guide button) and plays in live mode.
        val live = type == Product.ProductType.OTT_LIVE || type == Product.ProductType.LIVE
        if (savedInstanceState == null) {
            val controls = if (live) LivePlayerControlsFragment.create() else VodPlayerControlsFragment()
            supportFragmentManager.beginTransaction().add(android.R.id.content, controls).commit()
        }
        playbackViewModel.playbackDataSource.observe(this) { data ->
            data ?: return@observe
            player.setDataSource(dataSourceDescription {
                setSourceUri(Uri.parse(data.playList.dashUrl))
                setDrmUri(Uri.parse(data.playList.drmUrl))
                setDrmLicenseRequestHeaders(data.drmHeaders)
                setSubtitles(data.playList.subtitles)
            })
            player.play(true)
            // Each stop of the playback (a pause, the end, leaving the player) stores the position as the item's
            // watched bookmark (the "Obejrzane" list, the details' resume point), as OttPlayerViewModel.attachPlayer does.
            bookmarkTracker?.let { player.removeAnalyticsListener(it) }
            bookmarkTracker = BookmarkTracker(data.product, data.videoType).also { player.addAnalyticsListener(it) }
        }
        if (live) {
            playbackViewModel.setPlaybackData(intent.getIntExtra(EXTRA_PRODUCT_ID, 0), type, OttPlaybackMode.LIVE, MediaType.VIDEO, PlaybackType.LIVE)
        } else {
            playbackViewModel.setPlaybackData(intent.getIntExtra(EXTRA_PRODUCT_ID, 0), type, OttPlaybackMode.PLAYBACK, MediaType.VIDEO, PlaybackType.MOVIE)
        }
    }

    /** Keys no focused view took go to the playback controls (show/hide them, seek, play/pause keys). */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
        (!isGuideShown && (controlsFragment as? PlaybackControlsFragment)?.onKeyEvent(event) == true) || super.onKeyDown(keyCode, event)

    /** Today's guide over the player (the live controls' guide button) keeps the keys until BACK takes it away. */
    private val isGuideShown: Boolean
        get() = supportFragmentManager.findFragmentById(R.id.live_epg_container) != null

    /** Leaving the player stops the playback first (before the player is released), so its bookmark keeps the position reached. */
    override fun onPause() {
        if (isFinishing) player?.pause()
        super.onPause()
    }

    override fun onDestroy() {
        playbackViewModel.setPlayer(null)
        player?.release()
        super.onDestroy()
    }

    /** The playback controls fragment, or null before it is added to the content container. */
    val controlsFragment: Fragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content)

    /** The playback's errors (an item not bought, a stream that fails): BaseActivity shows them in a dialog. */
    override fun getPlaybackState(): SingleEventLiveData<*>? = playbackViewModel.liveEvents

    // Ads are laid out over the activity's content.
    override fun getAdViewGroup(): ViewGroup = findViewById(android.R.id.content)
}
