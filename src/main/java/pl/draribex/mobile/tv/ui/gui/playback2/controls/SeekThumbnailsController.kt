/*
 * Drives the seek thumbnail row. setConfig builds a SeekThumbnailGenerator and a ThumbnailCache
 * from a stripe config, bindView attaches the PlayerThumbnails view, and updateThumbnails fills
 * five positions and then requests further windows in the seek direction. Until a non-null config
 * arrives, the generator, loader and config stay null and every update does nothing. release
 * clears the loader and drops the view but keeps the config, generator and loader, so nothing
 * shows again until bindView is called.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import app.ids.ResourceIds
import logging.Logger
import pl.draribex.mobile.domain.model.player.LiveStripeConfig

class SeekThumbnailsController {

    companion object

    private var seekThumbnailGenerator: SeekThumbnailGenerator? = null

    private var thumbnailsView: PlayerThumbnails? = null

    private var thumbnailLoader: ThumbnailCache? = null

    private var stripeConfig: LiveStripeConfig? = null

    /**
     * Order matters: the generator's i-th model goes to the i-th entry. With five entries the
     * range is -2..2, so OUTER_LEFT gets the earliest time and CENTER the current one.
     */
    private val stripePositions = listOf(
        ThumbnailStripeCache.StripePosition.OUTER_LEFT,
        ThumbnailStripeCache.StripePosition.LEFT,
        ThumbnailStripeCache.StripePosition.CENTER,
        ThumbnailStripeCache.StripePosition.RIGHT,
        ThumbnailStripeCache.StripePosition.OUTER_RIGHT
    )

    fun bindView(view: View) {
        thumbnailsView = view.findViewById(ResourceIds.playerThumbnails)
    }

    fun release() {
        resetThumbnails()
        thumbnailsView = null
    }

    fun updateThumbnails(
        context: Context,
        forward: Boolean,
        isLive: Boolean,
        seekStart: Long,
        seekEnd: Long,
        playerTime: Long,
        livePosition: Long,
        liveEdge: Long
    ) {
        // With five positions getSeekThumbs returns exactly five models, so each index maps to one
        // position.
        seekThumbnailGenerator?.let { generator ->
            val thumbnails = generator.getSeekThumbs(
                isLive,
                seekStart,
                seekEnd,
                playerTime,
                livePosition,
                liveEdge,
                stripePositions.size
            )
            for ((i, thumbnail) in thumbnails.withIndex()) {
                val stripePosition = stripePositions[i]
                loadThumbnail(context, thumbnail, stripePosition, thumbnailsView)
            }
        }

        // Preloads the thumbnails of the next stripes in the seek direction
        (1..5).forEach { i ->
            updateStripeThumbnails(
                context, forward,
                step = i,
                isLive,
                seekStart,
                seekEnd,
                playerTime,
                livePosition,
                liveEdge
            )
        }
    }

    /**
     * A visible thumbnail is loaded, set on success and hidden on failure. An invisible one is
     * hidden without any load. A null view makes every callback a no-op.
     */
    private fun loadThumbnail(
        context: Context,
        thumbnail: SeekThumbnailGenerator.LiveThumbnailModel,
        stripePosition: ThumbnailStripeCache.StripePosition,
        thumbnailsView: PlayerThumbnails?
    ) {
        if (thumbnail.visible) {
            loadImage(context, thumbnail, stripePosition, {
                thumbnailsView?.setThumbnail(it, stripePosition)
                Logger.debug("updateSeek thumb loaded for ${thumbnail.startTime}, stripepos $stripePosition")
            }, {
                thumbnailsView?.hideThumbnail(stripePosition)
                Logger.error("updateSeek thumb failed for ${thumbnail.startTime}, stripepos $stripePosition")
            })
        } else {
            thumbnailsView?.hideThumbnail(stripePosition)
        }
    }

    /**
     * No stripe position and empty callbacks mean the result reaches no view; the only effect is
     * the ThumbnailCache request.
     */
    private fun showThumbnail(
        context: Context,
        thumbnail: SeekThumbnailGenerator.LiveThumbnailModel
    ) {
        loadImage(context, thumbnail, null, {
        }, {
        })
    }

    /**
     * Both times are shifted by the same amount because the generator uses the live position for
     * live playback and the player time otherwise. Each step moves one full window, so steps 1 to
     * 5 cover contiguous windows.
     */
    private fun updateStripeThumbnails(
        context: Context,
        forward: Boolean,
        step: Int,
        isLive: Boolean,
        seekStart: Long,
        seekEnd: Long,
        playerTime: Long,
        livePosition: Long,
        liveEdge: Long
    ) {
        seekThumbnailGenerator?.let { generator ->
            stripeConfig?.let { config ->
                val adjustedPlayerTime = computeTimestamp(
                    playerTime,
                    config,
                    stripePositions.size,
                    step,
                    forward
                )
                val adjustedLivePosition = computeTimestamp(
                    livePosition,
                    config,
                    stripePositions.size,
                    step,
                    forward
                )

                val thumbnails = generator.getSeekThumbs(
                    isLive,
                    seekStart,
                    seekEnd,
                    adjustedPlayerTime,
                    adjustedLivePosition,
                    liveEdge,
                    stripePositions.size
                )
                for (thumbnail in thumbnails) {
                    showThumbnail(
                        context,
                        thumbnail
                    )
                }
            }
        }
    }

    /**
     * The shift is count times interval times step, with a negative sign when seeking backward.
     * With five thumbnails, thumbIntervalMs 10000 and step 3 backward, it subtracts 150000.
     */
    private fun computeTimestamp(
        timestamp: Long,
        config: LiveStripeConfig,
        thumbnailsCount: Int,
        step: Int,
        forward: Boolean
    ): Long {
        val stripesCount = thumbnailsCount
        return timestamp + stripesCount * config.thumbIntervalMs * step * if (forward) 1 else -1
    }

    /**
     * Called on release and before a new config replaces the generator and loader.
     */
    private fun resetThumbnails() {
        seekThumbnailGenerator?.reset()
        thumbnailLoader?.clear()
    }

    private fun loadImage(
        context: Context,
        thumbnail: SeekThumbnailGenerator.LiveThumbnailModel,
        stripePosition: ThumbnailStripeCache.StripePosition?,
        onImageResource: (Bitmap) -> Unit,
        onLoadFailed: () -> Unit
    ) {
        thumbnailLoader?.loadThumbnail(
            context,
            thumbnail,
            stripePosition,
            onImageResource,
            onLoadFailed
        )
    }

    /**
     * A null config is ignored and the previous setup stays. The old loader is cleared before it
     * is replaced.
     */
    fun setConfig(config: LiveStripeConfig?) {
        if (config != null) {
            resetThumbnails()
            seekThumbnailGenerator = SeekThumbnailGenerator(config)
            thumbnailLoader = ThumbnailCache(config)
            stripeConfig = config
        }
    }
}
