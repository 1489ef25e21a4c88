/*
 * Keeps a seek bar in step with an IxdaDorPlayer and turns drags and step seeks into player seeks.
 * A player state listener starts one polling tracker when playback first reaches PLAYING or
 * PAUSED. That tracker refreshes progress, max, secondary progress and the time labels every 250
 * ms, and skips most updates while a seek is in progress. Drags run from startSeek through
 * onProgressChanged to onSeekStopped, which converts progress to a player position and then pauses
 * or resumes playback. configure or setup must come after setPlayer, and views must be bound after
 * setup because release clears them.
 */
package com.ixdador.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import app.stripes.ThumbnailStripeCache
import com.ixdador.player.lib.Player
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.player.lib.tracker.PositionTracker
import com.ixdador.player.lib.tracker.ProgressTracker
import timeformat.TimeFormatter
import app.playback.listener.PlayerStateListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Seek bar for a IxdaDorPlayer that switches between live and on-demand modes; in live mode
 * progress is milliseconds from the live window start, otherwise milliseconds from content start.
 */
open class GalverexMediaSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private var player: IxdaDorPlayer? = null

    private var positionTracker: PositionTracker? = null
    private var progressTracker: ProgressTracker? = null
    /**
     * Set only for a bounded live range; toPlayerPosition then treats progress as milliseconds
     * from this epoch start rather than from the window start.
     */
    private var rangeStartMs: Long? = null
    /**
     * Live window end seen at the previous poll; if the next poll reports the same end,
     * liveOffsetMs grows.
     */
    private var lastLiveEndMs: Long? = null
    /**
     * Extra milliseconds added while the live end stays unchanged, so the bar keeps moving between
     * window updates; reset to 0 whenever the end changes.
     */
    private var liveOffsetMs: Long = 0L
    private var playbackStateListener: PlayerStateListener? = null

    private val positionFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    private var thumbTimeView: TextView? = null
    private var currentPositionView: TextView? = null
    private var durationView: TextView? = null
    private var thumbPreviewView: AppCompatImageView? = null

    private var pauseInSeek: Boolean = false
    private var wasPaused: Boolean = false
    private var freezeLiveSeekPosition: Boolean = false
    /**
     * Live window start captured when a drag begins, so times shown and seeked during the drag do
     * not shift as the window slides.
     */
    private var frozenLiveStart: Long? = null

    private val thumbnailStripeCache = ThumbnailStripeCache()
    var mobilePreviewEnabled = true

    private var inSeek: Boolean = false

    /**
     * Epoch time of the current live position from the last poll; seekBy needs it in live mode and
     * does nothing while it is null.
     */
    var currentRelativeLivePosition: Long? = null

    var liveDefaultPositionEpochMillis: Long? = null
        private set

    var progressTouchCallback: ((Boolean)->Unit)? = null

    fun isInSeek(): Boolean = inSeek

    fun setInSeek(inSeek: Boolean) {
        this.inSeek = inSeek
    }


    fun setPlayer(player: IxdaDorPlayer) {
        this.player = player
    }

    /**
     * Starts following the player given to setPlayer. With trick play, dragging shows stripe
     * previews; with player-control focus the bar takes focus among the player controls.
     */
    fun configure(trickPlayAvailable: Boolean, usePlayerControlForFocus: Boolean) {
        mobilePreviewEnabled = trickPlayAvailable
        isFocusable = usePlayerControlForFocus
        setup()
    }

    /**
     * A null argument keeps the previous flag value. The listener registration runs first, but the
     * flags are only read later, when a seek starts.
     */
    fun setup(
        since: Long? = null,
        pauseInSeek: Boolean? = false,
        freezeLiveSeekPosition: Boolean? = false,
    ) {
        startSeek(since, null)
        pauseInSeek?.let { this.pauseInSeek = it }
        freezeLiveSeekPosition?.let { this.freezeLiveSeekPosition = it }
    }

    fun bindDurationView(durationTextView: TextView, negativeFormat: Boolean? = false) {
        durationView = durationTextView
        this.negativeFormat = negativeFormat ?: false
    }

    private var negativeFormat = false

    fun bindPositionView(currentPositionTextView: TextView) {
        currentPositionView = currentPositionTextView
    }

    internal fun setOnProgressTouchCallback(callback: (Boolean) -> Unit) {
        progressTouchCallback = callback
    }

    private val progressListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            // Live progress becomes an epoch time. For example, window start 10:00:00 and progress
            // 90000 show 10:01:30.
            val value = if (isLive()) progress.toLong() + getLiveStreamStartMs() else progress.toLong()
            val seconds = if (isLive())
                positionFormat.format(Date(value)) else TimeFormatter.format(TimeFormatter.toParts(value))

            if (inSeek) {
                currentPositionView?.text = seconds
            }

            if (fromUser && mobilePreviewEnabled) {
                val thumbStartX = seekBar.thumb.bounds.left.toFloat()
                val seekBarWidth = seekBar.width.toFloat()

                thumbTimeView?.x = thumbStartX
                thumbTimeView?.text = seconds
                thumbTimeView?.visibility = View.VISIBLE

                thumbnailStripeCache.getThumbnail(
                    context = context,
                    centerImg = isLive(),
                    time = value / 1000,
                    successCallback = this@GalverexMediaSeekBar::setThumbPreview,
                    errorCallback = this@GalverexMediaSeekBar::errorThumbPreview
                )

                positionOverlays(thumbStartX, seekBarWidth)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            startSeek()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            onSeekStopped()
        }
    }

    init {
        this.setOnSeekBarChangeListener(progressListener)
    }

    fun startSeek() {
        inSeek = true
        thumbPreviewView?.setImageResource(0)

        // Records whether the player was already paused, so onSeekStopped resumes only playback
        // that this seek paused.
        wasPaused = player?.isPlaying == false
        if (pauseInSeek && !wasPaused) {
            player?.pause()
        }
        progressTouchCallback?.invoke(true)

        if (isLive() && freezeLiveSeekPosition) {
            frozenLiveStart = player?.subtitleType?.startTime
        }
    }

    fun onSeekStopped() {
        inSeek = false
        val progress = getProgress().toLong()

        thumbTimeView?.visibility = View.GONE

        // Only this path and seekBy touch the position; setting progress by code does not seek the
        // player by itself.
        seekToProgress(progress)
        if (pauseInSeek && !wasPaused) {
            player?.play()
        }
        hideThumbPreview()
        progressTouchCallback?.invoke(false)
    }

    private fun seekToProgress(position: Long) {
        if (isLive()) {
            // Live progress is relative to the window or range start, so it must be mapped into
            // the player's position first.
            val adjusted = toPlayerPosition(position)
            // A target beyond the live window end returns to the live edge instead of seeking.
            if (adjusted > getMaxPosition(isLive())) {
                //  back to the live edge when behind live
                player?.seekToDefaultPosition()
            } else {
                player?.seekTo(adjusted)
            }
        } else {
            player?.seekTo(position)
        }
    }

    private fun isLive(): Boolean {
        return player?.subtitleType?.isLive == true
    }

    private fun isTrackingProgress(): Boolean =
        progressTracker != null || positionTracker != null

    private fun startSeek(since: Long?, till: Long?) {
        // Drops any earlier listener, trackers and bound views, so calling setup again never
        // leaves two pollers running.
        release()

        playbackStateListener = PlayerStateListener { state ->
            if (isPlayingOrPaused(state) && !isTrackingProgress()) {
                setupProgressTracking(since, till)
            }
            if (state == Player.PlayerState.BUFFERING ||
                state == Player.PlayerState.PLAYING)
            {
                val position = player?.position
                // A negative position during buffering or playback is pulled back to the start.
                if (position != null && position < 0) {
                    player!!.seekTo(0)
                }
            }
        }

        playbackStateListener?.let { player?.addStateListener(it) }
    }

    private fun isPlayingOrPaused(state: Player.PlayerState) =
        state == Player.PlayerState.PLAYING || state == Player.PlayerState.PAUSED

    private fun setupProgressTracking(since: Long?, till: Long?) {
        player?.let { player ->
            val isLive = isLive()
            // A range needs both ends; a start alone limits the lowest reachable point of the live
            // window; with no bounds the whole window is used.
            when {
                isLive && since != null && till != null -> {
                    pollRangeProgress(player, since, till)
                }

                isLive && since != null -> {
                    pollLiveProgress(player, since)
                }

                isLive -> {
                    pollLiveProgress(player)
                }

                !isLive -> {
                    setupNonLiveProgress(player)
                }
            }
        }
    }

    private fun pollRangeProgress(
        player: IxdaDorPlayer,
        rangeStart: Long,
        rangeEnd: Long,
    ) {
        rangeStartMs = rangeStart

        progressTracker = ProgressTracker()
        progressTracker?.player = player

        // Example: range 1_000_000 to 4_600_000 gives max 3_600_000; a current time of 1_600_000
        // gives progress 600_000, and the live end sets how far the secondary bar reaches.
        val rangeDuration = (rangeEnd - rangeStart).toInt()
        progressTracker?.startProgressPolling({ livePositions ->
            val seekBarMax = (livePositions.endTime - rangeStart).toInt()
            val progress = (livePositions.currentTime - rangeStart).toInt()

            max = rangeDuration
            setProgress(progress)
            secondaryProgress = seekBarMax
        }, 250, TimeUnit.MILLISECONDS)
    }

    private fun toPlayerPosition(progress: Long): Long {
        if (freezeLiveSeekPosition && frozenLiveStart != null) {
            // Maps progress measured from the frozen start into the current window. For example,
            // frozen start 100000, window start now 130000 and progress 50000 give 20000; results
            // below zero become 0.
            return max(0, progress + frozenLiveStart!! - getCurrentLiveWindowsStartEpochMillis())
        }
        return rangeStartMs?.let { rangeStart ->
            max(0, progress + rangeStart - getLiveStreamStartMs())
        } ?: progress
    }

    private fun pollLiveProgress(
        player: IxdaDorPlayer,
        startTime: Long? = null,
    ) {
        progressTracker = ProgressTracker()
        progressTracker?.player = player

        progressTracker?.startProgressPolling({ livePositions ->

            startTime?.let {
                // Raises min only when startTime is inside the window. For example, window
                // 1000–5000 and startTime 3000 give 4000 > 2000, so min becomes 2000.
                min = if (livePositions.endTime -
                    livePositions.startTime
                    > livePositions.endTime - startTime ) {
                    getLinearPosition(
                        timestamp = startTime,
                        start = getCurrentLiveWindowsStartEpochMillis()
                    ).toInt()
                } else 0

            }

            if (!inSeek) {
                // Example: if the end stays the same for three polls, the offset reaches 750 and
                // progress runs 750 ms ahead of currentTime minus the window start.
                liveOffsetMs = when (lastLiveEndMs) {
                    livePositions.endTime -> liveOffsetMs + 250 // increase offset if the value has not changed
                    else -> 0L
                }
                val currentValue = getLinearPosition(
                    timestamp = livePositions.currentTime,
                    start = getCurrentLiveWindowsStartEpochMillis() - liveOffsetMs
                )

                currentRelativeLivePosition = livePositions.currentTime

                progress = currentValue.toInt()
                secondaryProgress = (liveOffsetMs + player.bufferedPosition!!).toInt() // buffered position
                currentPositionView?.text = positionFormat.format(Date(livePositions.currentTime))

            }

            // Max is updated even during a seek, so the range keeps following the live edge while
            // the user drags.
            max = getLinearPosition(
                timestamp = livePositions.endTime,
                start = getCurrentLiveWindowsStartEpochMillis()
            ).toInt()

            lastLiveEndMs = livePositions.endTime
            // The live edge time that the duration label shows, including the offset.
            liveDefaultPositionEpochMillis = lastLiveEndMs!! + liveOffsetMs
            durationView?.text = positionFormat.format(
                Date(liveDefaultPositionEpochMillis ?: livePositions.endTime)
            )
        }, 250, TimeUnit.MILLISECONDS)
    }

    private fun setupNonLiveProgress(player: IxdaDorPlayer) {
        positionTracker = PositionTracker()
        positionTracker?.player = player

        positionTracker?.startPositionPolling({ currentPosition, bufferedPosition ->
            if (!inSeek && player.state != Player.PlayerState.PAUSED) {
                max = player.duration!!.toInt()

                currentPositionView?.text = formatPosition(currentPosition)
                durationView?.text = if (negativeFormat)
                    // Shows remaining time as a negative value. For example, position 30000 and
                    // duration 90000 format -60000.
                    TimeFormatter.format(TimeFormatter.toParts(currentPosition - player.duration!!))
                else
                    player.duration?.let { TimeFormatter.format(TimeFormatter.toParts(it)) }

                applyProgress(currentPosition)
                secondaryProgress = bufferedPosition.toInt()
            }
        }, 250, TimeUnit.MILLISECONDS)
    }

    private fun setThumbPreview(bitmap: Bitmap) {
        // A bitmap that arrives after the drag ends is ignored.
        if (inSeek) {
            thumbPreviewView?.setImageBitmap(bitmap)
            thumbPreviewView?.visibility = View.VISIBLE
        }
    }

    private fun errorThumbPreview() = hideThumbPreview()

    private fun hideThumbPreview() {
        thumbPreviewView?.setImageResource(0)
        thumbPreviewView?.visibility = View.GONE
    }

    private fun positionOverlays(thumbStartX: Float, seekBarWidth: Float) {
        listOf(thumbTimeView, thumbPreviewView).forEach {
            if (it != null) {
                // Centres the overlay on the thumb's left edge, then clamps it inside the bar. For
                // example, thumb at 10 and overlay width 100 give -40, which is clamped to 0.
                val minOffset = thumbStartX - it.width / 2
                val offset = when {
                    minOffset < 0f -> 0f
                    minOffset + it.width > seekBarWidth -> seekBarWidth - it.width
                    else -> minOffset
                }
                it.translationX = offset
            }
        }
    }

    open fun formatPosition(position: Long): String =
        TimeFormatter.format(TimeFormatter.toParts(position))

    /**
     * In live mode this measures against window end minus window start, not against the bar's max.
     */
    internal val distanceFromMaxPosition
        get() = (getMaxPosition(isLive()) - progress).toInt()

    internal val distanceFromMinPosition
        get() = progress - min

    open fun applyProgress(position: Long) {
        progress = position.toInt()
    }

    /**
     * During a frozen live drag, progress is read against the captured start; otherwise against
     * the current window start.
     */
    private fun getLiveStreamStartMs() = when {
        freezeLiveSeekPosition && inSeek -> frozenLiveStart ?: 0L
        else -> getCurrentLiveWindowsStartEpochMillis()
    }

    private fun getCurrentLiveWindowsStartEpochMillis(): Long {
        return player?.subtitleType?.startTime ?: 0L
    }

    private fun getLinearPosition(timestamp: Long, start: Long): Long = timestamp - start

    // Distance to the nearest multiple of seekInterval in the seek direction
    private fun alignSeekInterval(rawPosition: Long, seekInterval: Long, forward: Boolean): Long {
        var interval = seekInterval

        if (!forward) {
            // Example with interval 5000 at 7000: backward gives 2000 (to 5000) and forward gives
            // 3000 (to 10000). An exact multiple keeps the full interval.
            if (rawPosition % seekInterval != 0L) {
                interval = rawPosition % seekInterval
            }
        } else {
            if (rawPosition % seekInterval != 0L) {
                interval = seekInterval + rawPosition - rawPosition % seekInterval - rawPosition
            }
        }

        return interval
    }

    fun seekBy(forward: Boolean, seekInterval: Long, shouldAlignWithInterval: Boolean) {
        // In live mode, alignment uses the epoch time of the live position, not progress.
        val startTime = if (isLive()) currentRelativeLivePosition ?: return else progress.toLong()
        val alignedInterval = if (shouldAlignWithInterval) alignSeekInterval(startTime, seekInterval, forward) else seekInterval
        val updatedProgress = liveOffsetMs.toInt().takeIf { shouldAlignWithInterval } ?: 0

        // Only the bar moves here, so the caller must trigger the seek itself. Live offset is
        // added only when aligning.
        progress = computeSeekPosition(forward, alignedInterval).toInt() + updatedProgress
    }

    fun computeSeekPosition(forward: Boolean, interval: Long): Long {
        val originalProgress = getProgress()

        val seekPosition = originalProgress + if (forward) interval else -interval
        Log.d("GalverexMediaSeekBar", "New position: $originalProgress $interval $seekPosition")

        // Results are clamped to the range from 0 to the maximum position. The lower limit is 0
        // even when min is higher.
        return when {
            seekPosition > getMaxPosition(isLive()) -> {
                getMaxPosition(isLive())
            }
            seekPosition < 0 -> 0
            else -> seekPosition
        }
    }

    private fun getMaxPosition(isLive: Boolean) =
        if (isLive)
            /**
             * The live maximum is the length of the window in ms; it is 0 when no stream info is
             * available.
             */
            player?.subtitleType?.endTime
                ?.minus(getCurrentLiveWindowsStartEpochMillis())
                ?: 0L
        else max.toLong()

    fun release() {
        clearPlaybackListener()

        currentPositionView = null
        durationView = null
        thumbTimeView = null

        // Detaching stops polling, so a released bar no longer changes its progress or labels.
        positionTracker?.detach()
        positionTracker = null
        progressTracker?.detach()
        progressTracker = null
    }

    private fun clearPlaybackListener() {
        playbackStateListener?.let {
            player?.removeStateListener(it)
            playbackStateListener = null
        }
    }
}
