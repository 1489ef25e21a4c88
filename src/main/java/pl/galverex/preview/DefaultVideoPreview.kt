/*
 * Shows a cover image under a video preview that plays through the com.ixdador.player.lib player
 * bound to a PlayerView. Callers set an image, then call playVideo, which converts the
 * MediaSourceDescription to a DataSourceDescription. When reset is true, it creates and attaches
 * the internal player before setting the source and playing. playerListener fades both images out
 * on the first PLAYING state after each attach, and back in on ENDED unless looping. setPlaying
 * stops the player and destroy releases it; both make the images opaque again and clear their
 * drawables, either at once or after a second. The muted flag lives in a field and is reapplied on
 * every attach.
 */
package pl.galverex.preview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.ixdador.player.lib.DataSourceDescription
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.dataSourceDescription
import app.playback.listener.PlayerStateListener
import pl.galverex.androidtv.catalog.ui.preview.video.MediaSourceDescription
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewController

open class DefaultVideoPreview @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VideoPreviewController {
    private val player = IxdaDorPlayer(context)
    private val image16x9: ShimmerImageView
    private val image1x1: ShimmerImageView
    private var playerView: PlayerView? = null
    /**
     * Reset by attachPlayer, so the fade-out runs once per attach rather than on every return to
     * PLAYING.
     */
    private var playbackStarted = false
    private var muted = false
    private var looping = false
    private val playerListener = PlayerStateListener {
        when (it) {
            Player.PlayerState.PLAYING -> {
                if (!playbackStarted) {
                    animateImageAlpha(false)
                    playbackStarted = true
                }
            }
            // When looping, playback restarts from the default position instead of showing the
            // images, so the cover stays hidden across repeats.
            Player.PlayerState.ENDED -> {
                if (looping) {
                    player.seekToDefaultPosition()
                } else {
                    animateImageAlpha(true)
                }
            }
            else -> {
                // do nothing right now
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DefaultVideoPreview,
            0, 0
        ).apply {
            // recycle runs in finally even if reading the looping flag throws.
            try {
                looping = this.getBoolean(R.styleable.DefaultVideoPreview_looping, false)
            } finally {
                recycle()
            }
        }
        // Inflating with this as root adds the layout's children directly to this view. The
        // findViewById calls below rely on these ids existing in video_preview.
        LayoutInflater.from(context).inflate(R.layout.video_preview, this)
        image16x9 = this.findViewById(R.id.videoPreviewImage16x9)
        image1x1 = this.findViewById(R.id.videoPreviewImage1x1)
        playerView = this.findViewById(R.id.videoPreviewPlayer)
        readCustomAttributes(attrs)
    }

    fun getVideoPreviewImage16x9(): ShimmerImageView = image16x9

    fun getVideoPreviewImage1x1(): ShimmerImageView = image1x1

    private fun readCustomAttributes(attrs: AttributeSet?) {
        withCustomAttrs(
            attrs,
            R.styleable.VideoPreviewView
        ) {
            val imageXOffset = getDimensionPixelSize(
                R.styleable.VideoPreviewView_imageXOffset,
                0
            )
            // Only a positive offset changes the 16:9 image's start margin. Zero or an absent
            // attribute leaves the layout untouched.
            if (imageXOffset > 0) {
                setImageXOffset(imageXOffset)
            }
        }
    }

    private fun animateImageAlpha(visible: Boolean) {
        // Both images fade over 200 ms, so the visible one changes smoothly whichever aspect is
        // showing.
        image16x9.animate()?.apply {
            alpha(if (visible) 1.0f else 0.0f)
            setDuration(200L)
            start()
        }
        image1x1.animate()?.apply {
            alpha(if (visible) 1.0f else 0.0f)
            setDuration(200L)
            start()
        }
    }

    private fun clearImages() {
        image16x9.setImageDrawable(null)
        image1x1.setImageDrawable(null)
    }

    fun loadImageFor16x9Aspect(
        uri: Uri?,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP
    ) {
        image16x9.loadPreview(
            url = uri,
            size = 500,
            placeholder = context.getDrawable(R.drawable.video_preview_placeholder),
            scaleType = scaleType
        )

        // Only one image is visible at a time. INVISIBLE keeps the hidden one's space in the
        // layout.
        image1x1.visibility = INVISIBLE
        image16x9.visibility = VISIBLE
    }

    private fun loadImageFor1x1Aspect(uri: Uri?) {
        image1x1.loadPreview(
            url = uri,
            size = 500
        )

        image1x1.visibility = VISIBLE
        image16x9.visibility = INVISIBLE
    }

    private fun startPlayback(
        dataSourceDescription: DataSourceDescription,
        startTime: Long?,
        reset: Boolean
    ) {
        // Without reset, the source is set and played on whatever player is already attached.
        if (reset) {
            attachPlayer()
        }
        playerView?.visibility = VISIBLE

        player.setDataSource(dataSourceDescription, startTime)
        player.play()
    }

    private fun toDataSourceDescription(mediaSourceDescirption: MediaSourceDescription) =
        dataSourceDescription {
            setSourceUri(mediaSourceDescirption.sourceUri)
            // A thumbnailUri, when present, is set as the DRM URI with the Widevine scheme.
            mediaSourceDescirption.thumbnailUri?.let {
                setDrmUri(it)
                setDrmScheme(DataSourceDescription.DrmScheme.WIDEVINE)
            }
            mediaSourceDescirption.headers?.let { setDrmLicenseRequestHeaders(it) }
            // An end position is passed as the live delay: a Long paired with true.
            mediaSourceDescirption.endPosition?.let { setLiveDelay(it.toLong() to true) }
        }

    fun attachPlayer() {
        playbackStarted = false
        // The internal player is created only if none exists yet, so repeated attaches keep the
        // same instance.
        if (player.getInternalPlayer() == null) {
            player.createPlayer()
        }
        // The volume is applied here because a setMuted call made before the player existed had
        // nothing to act on.
        applyVolume()
        playerView?.player = player.getInternalPlayer()
        player.addStateListener(playerListener)
    }

    private fun applyVolume() {
        // With no internal player, this does nothing; the muted field still holds the wanted state
        // for the next attach.
        player.getInternalPlayer()?.setVolume(if (muted) 0.0f else 1.0f)
    }

    private fun setImageXOffset(offset: Int) {
        image16x9.apply {
            // The cast needs the view's layout params to be MarginLayoutParams, which
            // ConstraintLayout's params are.
            val layoutParams = this.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.marginStart = offset
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Sets alpha instantly, unlike animateImageAlpha, which fades.
     */
    private fun setImagesOpaque(visible: Boolean) {
        image16x9.alpha = if (visible) 1F else 0F
        image1x1.alpha = if (visible) 1F else 0F
    }

    override fun destroy(visible: Boolean) {
        player.removeStateListener(playerListener)
        player.release()
        playerView?.player = null
        setImageViewVisibleAgainAndClearContents(visible)
    }

    override fun setImage(uri: Uri?, square: Boolean, keepVisible: Boolean) {
        // Unless keepVisible is set, both images turn fully transparent at once. They become
        // visible again only through the ENDED fade or setImageViewVisibleAgainAndClearContents.
        if (!keepVisible) {
            setImagesOpaque(false)
        }
        if (square) {
            loadImageFor1x1Aspect(uri)
        } else {
            loadImageFor16x9Aspect(uri)
        }
    }

    override fun setPlaying(playing: Boolean) {
        setImageViewVisibleAgainAndClearContents(playing)
        // Unlike destroy, this stops the player without removing the listener or releasing it.
        player.stop()
        playerView?.apply {
            visibility = View.INVISIBLE
        }
    }

    override fun getPlayTime(): Long? = player.position

    override fun playVideo(
        mediaSourceDescription: MediaSourceDescription,
        startTime: Long?,
        reset: Boolean
    ) {
        // The source's own start position applies when the caller gives none.
        startPlayback(toDataSourceDescription(mediaSourceDescription), startTime ?: mediaSourceDescription.startPosition, reset)
    }

    protected open fun setImageViewVisibleAgainAndClearContents(visible: Boolean) {
        // Opacity is restored at once. When visible, the drawables are cleared 1000 ms later, so
        // the last image stays on screen for a second; otherwise they are cleared immediately.
        setImagesOpaque(true)
        if (visible) {
            postDelayed({
                clearImages()
            }, 1000)
        } else {
            clearImages()
        }
    }

    override fun setMuted(muted: Boolean) {
        // The flag is stored before applying, so it also takes effect on the next attachPlayer if
        // no player exists yet.
        this.muted = muted
        applyVolume()
    }

    companion object
}
