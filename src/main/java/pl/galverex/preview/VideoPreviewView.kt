/*
 * A ConstraintLayout that shows a preview image, either 16:9 or square, and plays a trailer video
 * over it. setImage loads the picture into one of two image views. setPlaybackSpeed attaches a
 * fresh player and plays the stored video URI, or first fetches it through TrailerUrlProvider.
 * Player state drives the images: they fade out on the first PLAYING and back in on ENDED. destroy
 * releases the subscription and the player, then clears the images. PreviewConfigHolder must be
 * injected before any instance is built, since the config is read during construction.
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
import androidx.core.view.updateLayoutParams
import com.google.android.exoplayer2.ui.PlayerView
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.dataSourceDescription
import logging.Logger
import pl.galverex.androidtv.catalog.ui.preview.video.VideoPreviewView as VideoPreviewContract
import app.playback.listener.PlayerStateListener
import app.cardview.VideoPreviewParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class VideoPreviewView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VideoPreviewContract {

    companion object {
        const val IMAGE_FADE_DURATION = 200L
        const val UNSET_PLAY_TIME = 0L
        const val FADE_DELAY = 1000L
    }

    /**
     * Read during construction; this throws if injectConfig has not run.
     */
    private val previewConfig: TrailerUrlProvider = PreviewConfigHolder.config

    private val imageView16x9: ShimmerImageView
    private val imageView1x1: AspectRatioImageView
    private var playerView: PlayerView?

    private var videoUri: Uri? = null
    /**
     * Makes the fade-out happen only on the first PLAYING after each attachPlayer, not on every
     * resume.
     */
    private var hasStarted = false

    private var subscription: Disposable? = null
    /**
     * One wrapper lives as long as the view; attachPlayer calls createPlayer on it each time,
     * including after destroy has released it.
     */
    private var player = IxdaDorPlayer(context)

    private val playerListener = PlayerStateListener {
        onPlayerStateChanged(it)
    }

    val playTime: Long?
        get() = player.position

    /**
     * Returns the video URI and current position so playback can continue elsewhere. The result is
     * null until a trailer URI is known, and again after destroy.
     */
    override fun getVideoPreviewParams(): VideoPreviewParams? {
            val uri = videoUri
            return if (uri != null) {
                VideoPreviewParams(
                    uri = uri,
                    startTime = playTime ?: UNSET_PLAY_TIME
                )
            } else {
                null
            }
        }

    /**
     * Views are looked up before readAttributes because the image offset changes the 16:9 view's
     * margins.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.video_preview, this)
        imageView16x9 = findViewById(R.id.videoPreviewImage16x9)
        imageView1x1 = findViewById(R.id.videoPreviewImage1x1)
        playerView = findViewById(R.id.playerView)

        readAttributes(attrs)
    }

    override fun setImage(url: Uri?, square: Boolean, fullside: Boolean) {
        // Unless fullside is set, both images start transparent and stay so until an ENDED fade or
        // resetImages restores them.
        if (!fullside) {
            imageView16x9?.alpha = 0f
            imageView1x1.alpha = 0f
        }

        if (square) {
            showPreviewImage(url)
        } else {
            showShimmerImage(url)
        }
    }

    override fun setPlaybackSpeed(id: Int) {
        // Attaches first on both paths. A stored URI plays at once with no new request; otherwise
        // the fetched URL is parsed on the main thread and played, and errors are only logged.
        attachPlayer()
        videoUri?.let {
            return playVideo(it, UNSET_PLAY_TIME, attach = false)
        }

        subscription = previewConfig.getTrailerUrl(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                videoUri = Uri.parse(it)
                videoUri?.let {
                    playVideo(it, UNSET_PLAY_TIME, attach = false)
                }
            }, Logger::e)
    }

    override fun stopVideoPlayback() {
        player.pause()
    }

    /**
     * Callers that have already attached pass attach = false to avoid creating the player again.
     */
    override fun playVideo(videoUri: Uri, startPosition: Long, attach: Boolean) {
        if (attach) {
            attachPlayer()
        }
        playerView?.visibility = View.VISIBLE
        player.setDataSource(
            description = dataSourceDescription {
                setSourceUri(videoUri)
            },
            startTime = startPosition
        )
        player.play()
    }

    override fun releasePlayer() {
        player.release()
    }

    /**
     * Disposing the subscription first stops a late URL from starting playback. The listener is
     * removed before release, so no more state changes reach this view. With fade, the images
     * reset after 1000 ms; otherwise in the next message.
     */
    override fun destroy(fade: Boolean) {
        subscription?.dispose()
        videoUri = null
        player.removeStateListener(playerListener)
        player.release()
        playerView?.player = null
        postDelayed({ resetImages() }, if (fade) FADE_DELAY else 0)
    }

    /**
     * The first PLAYING fades the images to transparent over 200 ms to reveal the video; ENDED
     * fades them back in; other states are ignored.
     */
    private fun onPlayerStateChanged(state: Player.PlayerState) {
        when (state) {
            Player.PlayerState.PLAYING -> {
                if (!hasStarted) {
                    fadeImages(false)
                    hasStarted = true
                }
            }
            Player.PlayerState.ENDED -> fadeImages(true)
            else -> Unit
        }
    }

    /**
     * Resets hasStarted so the next playback fades the images again, and binds the player view to
     * the newly created internal player.
     */
    fun attachPlayer() {
        hasStarted = false
        player.createPlayer()
        playerView?.player = player.getInternalPlayer()
        player.addStateListener(playerListener)
    }

    private fun fadeImages(visible: Boolean) {
        imageView16x9?.animate()?.alpha(if (visible) 1f else 0f)?.setDuration(IMAGE_FADE_DURATION)?.start()
        imageView1x1.animate().alpha(if (visible) 1f else 0f).setDuration(IMAGE_FADE_DURATION).start()
    }

    /**
     * imageXOffset is in pixels; a zero or missing value leaves the margin unchanged.
     */
    private fun readAttributes(attrs: AttributeSet?) {
        withCustomAttrs(attrs, R.styleable.VideoPreviewView) {
            val offset = getDimensionPixelSize(R.styleable.VideoPreviewView_imageXOffset, 0)
            if (offset > 0) setImageXOffset(offset)
        }
    }

    /**
     * Restores full opacity and clears both drawables so no stale image remains.
     */
    private fun resetImages() {
        imageView16x9?.alpha = 1f
        imageView1x1.alpha = 1f

        imageView16x9.setImageDrawable(null)
        imageView1x1.setImageDrawable(null)
    }

    /**
     * Only the 16:9 image is shifted.
     */
    private fun setImageXOffset(offset: Int) {
        imageView16x9.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = offset
        }
    }

    private fun showShimmerImage(url: Uri?) {
        // Requests size 500 with CENTER_CROP scaling and shows only the 16:9 view.
        imageView16x9?.loadPreview(url, 500, scaleType = ImageView.ScaleType.CENTER_CROP)
        imageView1x1.visibility = View.GONE
        imageView16x9?.visibility = View.VISIBLE
    }

    private fun showPreviewImage(url: Uri?) {
        // The square image keeps the default CENTER scaling and the same 500 size.
        imageView1x1.loadPreview(url, 500)
        imageView1x1.visibility = View.VISIBLE
        imageView16x9?.visibility = View.GONE
    }
}
