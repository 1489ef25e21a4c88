/*
 * Steps a player's seek target forward or backward by stepSize on each seek call, and keeps the
 * seek bar, thumbnails and live time labels in line with that target. Each call works out a delta
 * and checks the target against the content range. Only an in-range target moves the seek bar,
 * refreshes the thumbnails and, in PLAYER_SEEK_ON_EVERY_STEP mode, seeks the player. seekOffset
 * and seekReady carry state from one call to the next, and confirmSeek or cancelSeek resets both
 * before the next gesture. For OTT live content, times come from the player's subtitleType window.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls

import android.content.Context
import app.catalog.Product.ProductType
import com.ixdador.player.lib.IxdaDorPlayer
import com.ixdador.ui.view.GalverexMediaSeekBar
import common.toEpochMilli
import app.model.episode.MediaItem
import app.model.episode.Programme2
import java.text.SimpleDateFormat
import java.util.Locale
import logging.Logger
import pl.draribex.mobile.tv.ui.gui.playback2.ott.OttPlaybackMode
import pl.draribex.mobile.tv.ui.gui.playback2.ott.playerMode

/**
 * stepSize is added straight to positions and times read from the player, so it is in their unit.
 */
class PlayerSeekController(private val stepSize: Int) {

  /**
   * Delta of the latest accepted step; in PLAYER_SEEK_ON_CONFIRM mode it builds up across steps
   * until resetSeek sets it to zero.
   */
  private var seekOffset = 0
  /**
   * True from a reset until the first seek attempt; while true, the next delta snaps to the step
   * grid.
   */
  private var seekReady = true

  private var seekMode: SeekMode = SeekMode.PLAYER_SEEK_ON_CONFIRM

  private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

  fun setSeekMode(mode: SeekMode) {
    seekMode = mode
  }

  fun seek(
    context: Context,
    next: Boolean,
    player: IxdaDorPlayer?,
    liveThumbnailController: SeekThumbnailsController,
    thumbnailController: SeekHelper,
    liveTimeViewsController: LiveProgressTimeController,
    seekBar: GalverexMediaSeekBar,
    mediaItem: MediaItem?,
    isAnyControllerVisible: Boolean?
  ) {
    // OTT live seeks are ignored while no controller is visible, and a null visibility counts as
    // hidden.
    if (isOttLive(mediaItem) && !isTrue(isAnyControllerVisible)) return

    val currentPos = player?.position ?: return
    val delta = computeSeekDelta(next, player, mediaItem)
    val candidate = currentPos + delta

    // A missing range counts as out of range
    val range = seekRange(player, mediaItem)
    val inRange = range != null && candidate in range.first..range.second
    if (!inRange) {
      // A rejected step keeps seekOffset, so the built-up target survives, but the next step no
      // longer snaps.
      seekReady = false
      return
    }

    seekOffset = delta
    Logger.log("Move seek with interval $seekReady $stepSize")
    seekBar.seekBy(next, stepSize.toLong(), seekReady)

    // updateThumbnail runs before applySeekToPlayer, so the player still reports its position from
    // before this step.
    updateThumbnail(context, mediaItem, liveThumbnailController, thumbnailController, player, next, candidate)

    if (isOttLive(mediaItem)) {
      updateLiveTimeViews(player, liveTimeViewsController)
    }

    applySeekToPlayer(candidate, player)
    seekReady = false
  }

  fun cancelSeek(
    seekBar: GalverexMediaSeekBar,
    player: IxdaDorPlayer?
  ) {
    Logger.log("onSeekCanceled")
    resetSeek(seekBar)
  }

  fun confirmSeek(seekBar: GalverexMediaSeekBar) {
    // The seek bar is only told to stop when a step was actually taken.
    if (seekOffset != 0) {
      seekBar.onSeekStopped()
    }
    resetSeek(seekBar)
  }

  private fun computeSeekDelta(next: Boolean, player: IxdaDorPlayer?, mediaItem: MediaItem?): Int {
    // The first step snaps to the step grid, later steps move by a full step
    val base = if (seekReady) calcSeekPosition(next, player, mediaItem) else stepSize
    val accumulated = if (seekMode == SeekMode.PLAYER_SEEK_ON_CONFIRM) seekOffset else 0
    val deltaSigned = (if (next) 1 else -1) * base
    // In PLAYER_SEEK_ON_CONFIRM mode with stepSize 10 at position 23, the first forward step gives
    // 7 (target 30) and the second gives 7+10=17 (target 40), both measured from the unmoved
    // player position.
    return accumulated + deltaSigned
  }

  private fun resetSeek(seekBar: GalverexMediaSeekBar) {
    this.seekOffset = 0
    this.seekReady = true
    seekBar.setInSeek(false)
  }


  private fun applySeekToPlayer(position: Long, player: IxdaDorPlayer) {
    if (seekMode == SeekMode.PLAYER_SEEK_ON_EVERY_STEP) {
      player.seekTo(position)
    }
  }

  private fun updateThumbnail(
    context: Context,
    mediaItem: MediaItem?,
    liveThumbnailController: SeekThumbnailsController,
    thumbnailController: SeekHelper,
    player: IxdaDorPlayer?,
    next: Boolean,
    candidate: Long
  ) {
    if (isLiveContent(mediaItem)) {
      updateLiveThumbnail(context, next, liveThumbnailController, player, mediaItem)
    } else {
      // Non-live thumbnails take the target position divided by 1000.
      thumbnailController.showThumbnails(candidate / 1000, next, context)
    }
  }

  private fun updateLiveThumbnail(
    context: Context,
    next: Boolean,
    liveThumbnailController: SeekThumbnailsController,
    player: IxdaDorPlayer?,
    mediaItem: MediaItem?
  ) {
    val programme = mediaItem as? Programme2
    val isLive = mediaItem?.type == ProductType.LIVE || mediaItem?.type == ProductType.OTT_LIVE
    val startTs = programme?.sinceTime?.toEpochMilli() ?: 0L
    val endTs = programme?.tillTime?.toEpochMilli() ?: 0L

    // seekOffset already holds this step's delta, so these values describe the target rather than
    // the current playback point.
    val relativeSecondsInProgramme = (player?.position ?: 0L) + seekOffset
    val absoluteSecondsInStream = (player?.subtitleType?.currentTime ?: 0L) + seekOffset
    val streamEnd = player?.subtitleType?.endTime ?: 0L

    liveThumbnailController.updateThumbnails(
      context,
      next,
      isLive,
      startTs,
      endTs,
      relativeSecondsInProgramme,
      absoluteSecondsInStream,
      streamEnd
    )
  }

  private fun isLiveContent(mediaItem: MediaItem?): Boolean = isOttLive(mediaItem) || isCatchup(mediaItem)

  private fun isCatchup(mediaItem: MediaItem?): Boolean = mediaItem?.playerMode == OttPlaybackMode.CATCHUP

  private fun isOttLive(mediaItem: MediaItem?): Boolean = mediaItem?.type == ProductType.OTT_LIVE

  private fun isTrue(isAnyControllerVisible: Boolean?) = isAnyControllerVisible == true

  /**
   * Bounds for the candidate: 0 to duration for non-live content, and 0 to the subtitleType window
   * length for OTT live. Null when the player, duration or window is missing.
   */
  private fun seekRange(player: IxdaDorPlayer?, mediaItem: MediaItem?): Pair<Long, Long>? {
    if (player == null) return null
    return if (!isOttLive(mediaItem)) {
      player.duration?.let {
        0L to it
      }
    } else if (isOttLive(mediaItem)) {
      val subtitleType = player.subtitleType
      if (subtitleType != null) {
        0L to subtitleType.endTime - subtitleType.startTime
      } else null
    } else {
      (mediaItem as? Programme2)?.let {
        it.sinceTime.toEpochMilli() to it.tillTime.toEpochMilli()
      }
    }
  }

  private fun calcSeekPosition(next: Boolean, player: IxdaDorPlayer?, mediaItem: MediaItem?): Int {
    // Non-live content rounds the plain position, OTT live the stream's current time, and catch-up
    // the programme start plus the position.
    val roundedPos: Long? = if (!isLiveContent(mediaItem)) {
      player?.position ?: 0L
    } else if (isOttLive(mediaItem)) {
      player?.subtitleType?.currentTime
    } else {
      val programme = mediaItem as? Programme2
      programme?.sinceTime?.toEpochMilli()?.plus(player?.position ?: 0L)
    }
    // With no time to round, the first step has a zero delta.
    if (roundedPos == null) return 0

    return roundToStep(roundedPos, next)
  }

  // Distance to the nearest step boundary in the seek direction, a full step when already on one
  private fun roundToStep(roundedPos: Long, next: Boolean): Int {
    // With stepSize 10, forward from 23 gives 10+20-23=7 and backward from 23 gives 3. From 30,
    // both directions give 10.
    val roundedStep = when {
      next && roundedPos % stepSize == 0L -> stepSize.toLong()
      next -> stepSize + (roundedPos - roundedPos % stepSize) - roundedPos
      !next && roundedPos % stepSize == 0L -> stepSize.toLong()
      else -> roundedPos % stepSize
    }
    return roundedStep.toInt()
  }

  private fun updateLiveTimeViews(player: IxdaDorPlayer?, liveTimeViewsController: LiveProgressTimeController) {
    liveTimeViewsController.updateLiveTime(
      start = (player?.subtitleType?.currentTime ?: 0L) + seekOffset,
      end = player?.subtitleType?.endTime ?: 0L
    )
  }

  /**
   * PLAYER_SEEK_ON_EVERY_STEP seeks the player on each step, while PLAYER_SEEK_ON_CONFIRM leaves
   * the player untouched here and accumulates seekOffset.
   */
  enum class SeekMode {
    PLAYER_SEEK_ON_EVERY_STEP,
    PLAYER_SEEK_ON_CONFIRM
  }
}
