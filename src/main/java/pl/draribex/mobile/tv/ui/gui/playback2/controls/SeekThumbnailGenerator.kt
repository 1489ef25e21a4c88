/*
 * Builds a window of seek thumbnail models centred on the current play time and spaced by the
 * configured thumbnail interval. getSeekThumbs first resolves the absolute play time and converts
 * it to CDN time rounded down to a second. For each offset from getThumbnailRange it then builds
 * either a stripe model, which is a shared image plus the thumb's index inside it, or a
 * single-image model when the stripe's query time has not yet passed server time. Range checks use
 * the unconverted play time, while URLs and startTime use the CDN-converted time.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.net.Uri
import app.landatec.fromCdnMillis
import app.landatec.toCdnMillis
import common.StreamUrlBuilder
import logging.Logger
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.domain.model.player.LiveStripeConfig
import kotlin.math.ceil
import kotlin.math.floor

class SeekThumbnailGenerator(
    private val stripeConfig: LiveStripeConfig
) {

    /**
     * Consumers branch on the variant. visible is false when the thumbnail's time lies outside the
     * seekable range.
     */
    sealed class LiveThumbnailModel(
        open val startTime: Long,
        open val visible: Boolean
    ) {
        data class StripeLiveThumbnailModel(
            override val startTime: Long,
            val stripeImageUrl: Uri,
            val singleImageUrl: Uri?,
            val thumbnailPositionInStripe: Int,
            override val visible: Boolean
        ) : LiveThumbnailModel(startTime, visible)

        data class SingleImageLiveThumbnailModel(
            override val startTime: Long,
            val singleImageUrl: Uri?,
            override val visible: Boolean
        ) : LiveThumbnailModel(startTime, visible)
    }

    fun reset() {
    }

    /**
     * For live playback only the live edge bounds the range and the seek bounds are ignored.
     * Otherwise the bounds are inclusive: with seekStart 1000 and seekEnd 5000, 5000 is in range
     * and 5001 is out.
     */
    private fun isOutOfRange(
        isLive: Boolean,
        seekStart: Long,
        seekEnd: Long,
        liveEdge: Long,
        currentPlayTime: Long
    ): Boolean = if (isLive) {
        currentPlayTime >= liveEdge
    } else {
        currentPlayTime !in seekStart..seekEnd
    }

    private fun getCurrentPlayTime(
        isLive: Boolean,
        seekStart: Long,
        playerTime: Long,
        livePosition: Long
    ): Long {
        Logger.debug(
            "getCurrentPlayTime \n" +
                    "isLive $isLive \n" +
                    "catchupSinceMs $seekStart \n" +
                    "currentPlayerTimeMs $playerTime \n" +
                    "currentLivePositionMs $livePosition \n" +
                    "serverTime ${ServerTime.getServerTime()}"
        )
        // The live position is already absolute. Player time is relative to seekStart, so
        // seekStart 1000000 plus playerTime 30000 gives 1030000.
        return if (isLive) {
            livePosition
        } else {
            seekStart + playerTime
        }
    }

    fun getSeekThumbs(
        isLive: Boolean,
        seekStart: Long,
        seekEnd: Long,
        playerTime: Long,
        livePosition: Long,
        liveEdge: Long,
        thumbnailsCount: Int
    ): List<LiveThumbnailModel> {
        Logger.debug("updateSeekThumbs stripeUrl: ${stripeConfig.stripeUrl}")

        val currentPlayTime = getCurrentPlayTime(isLive, seekStart, playerTime, livePosition)
        // Rounded down to full seconds
        val baseTimestampATDS = ((toCdnMillis(currentPlayTime) / 1000) * 1000)
        Logger.debug("updateSeekThumbs baseTimestamp: $currentPlayTime, baseTimestampATDS: $baseTimestampATDS")

        // Offset i shifts both times by i intervals. With thumbIntervalMs 10000 and five
        // thumbnails, the offsets run from -20000 to +20000.
        val thumbnails = (getThumbnailRange(thumbnailsCount).map { i ->
            val thumbnailTimeForUrl =
                baseTimestampATDS + stripeConfig.thumbIntervalMs * i
            val thumbnailTimeForStartTime = currentPlayTime + stripeConfig.thumbIntervalMs * i
            val timeForQuery = calculateQueryTime(thumbnailTimeForUrl)
            val outOfRange = isOutOfRange(
                isLive,
                seekStart,
                seekEnd,
                liveEdge,
                thumbnailTimeForStartTime
            )

            // A stripe that is not yet available on the server falls back to a single image
            if (fromCdnMillis(timeForQuery) >= ServerTime.getServerTime()) {
                createSingleImageModel(thumbnailTimeForUrl, outOfRange)
            } else {
                Logger.debug("updateSeekThumbs timeForQuery: $timeForQuery")
                createStripeModel(timeForQuery, thumbnailTimeForUrl, outOfRange)
            }
        }).also { thumbnailUiModel ->
            Logger.debug("updateSeekThumbs thumbnailUiModel: $thumbnailUiModel")
        }
        return thumbnails
    }

    /**
     * The time one interval after the thumbnail is rounded up to the next stripe boundary, and the
     * fixed delta of 5000 is added. With thumbIntervalMs 10000 and stripeIntervalMs 60000,
     * timestamp 125000 gives 135000, which rounds up to 180000 and becomes 185000.
     */
    private fun calculateQueryTime(timestamp: Long): Long {
        val delta = 5000
        return (ceil((timestamp + stripeConfig.thumbIntervalMs).toDouble() / stripeConfig.stripeIntervalMs) * stripeConfig.stripeIntervalMs + delta).toLong()
    }

    /**
     * Index of the thumbnail inside its stripe. With stripeIntervalMs 60000 and thumbIntervalMs
     * 10000, timestamp 145000 leaves 25000 after the modulo, which gives index 2.
     */
    private fun getThumbnailPosition(timestamp: Long): Int {
        return floor(
            (timestamp % stripeConfig.stripeIntervalMs)
                .toDouble() / stripeConfig.thumbIntervalMs
        ).toInt()
    }

    /**
     * An out-of-range stripe model gets Uri.EMPTY but still carries its position. singleImageUrl
     * is always null here.
     */
    private fun createStripeModel(
        timeForQuery: Long,
        thumbnailTimeForUrl: Long,
        outOfRange: Boolean
    ): LiveThumbnailModel.StripeLiveThumbnailModel {
        val stripeImageUrl = appendTimestamp(stripeConfig.stripeUrl, timeForQuery)

        val thumbnailPosition = getThumbnailPosition(thumbnailTimeForUrl)

        return LiveThumbnailModel.StripeLiveThumbnailModel(
            startTime = thumbnailTimeForUrl,
            stripeImageUrl = if (outOfRange) Uri.EMPTY else Uri.parse(stripeImageUrl),
            thumbnailPositionInStripe = thumbnailPosition,
            visible = !outOfRange,
            singleImageUrl = null
        )
    }

    /**
     * The URL is parsed even when the model is out of range, and only the visible flag records
     * that.
     */
    private fun createSingleImageModel(
        thumbnailTimeForUrl: Long,
        outOfRange: Boolean
    ): LiveThumbnailModel.SingleImageLiveThumbnailModel {
        val singleImageUrl = appendTimestamp(stripeConfig.singleThumbUrl, thumbnailTimeForUrl)

        return LiveThumbnailModel.SingleImageLiveThumbnailModel(
            startTime = thumbnailTimeForUrl,
            singleImageUrl = Uri.parse(singleImageUrl),
            visible = !outOfRange
        )
    }

    private fun appendTimestamp(
        stripeUrl: String,
        timeForQuery: Long
    ) = StreamUrlBuilder.injectStartTime(stripeUrl, timeForQuery)

    companion object {
        // Kotlin integer division truncates toward zero. A count of 5 gives -2..2, five entries,
        // while 4 also gives -2..2.
        fun getThumbnailRange(thumbnailsCount: Int): IntRange {
            val a = -thumbnailsCount / 2
            val b = thumbnailsCount / 2
            return a..b
        }
    }
}
