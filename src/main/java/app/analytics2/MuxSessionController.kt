/*
 * Tracks whether a Mux session has been started and routes player events to a MuxListener. The
 * first play starts a session, and later plays report a video change. stop releases the session,
 * so the next play starts a new one. Errors and programme changes are passed straight through
 * without checking the flag.
 */
package app.analytics2

import com.google.android.exoplayer2.ExoPlayer
import app.model.episode.MediaItem
import app.model.episode.Programme2
import logging.Logger
import pl.draribex.mobile.domain.model.player.PlaybackType

class MuxSessionController(private val muxDelegate: MuxListener) {

  private var sessionExists: Boolean = false

  private fun releaseIfActive() {
    Logger.info("releaseMuxSession sessionExist? $sessionExists")
    if (sessionExists) {
      muxDelegate.releaseSession()
      sessionExists = false
    }
  }

  fun play(exoPlayer: ExoPlayer, product: MediaItem, videoType: PlaybackType) {
    if (sessionExists) {
      muxDelegate.onVideoChange(product)
    } else {
      muxDelegate.startSession(exoPlayer, product, videoType)
      sessionExists = true
    }
  }

  fun stop() {
    releaseIfActive()
  }

  fun reportError(errorCode:Int, errorMessage:String) {
    muxDelegate.onPlaybackError(errorCode, errorMessage)
  }

  fun reportProgramme(productProgramme: Programme2) {
    muxDelegate.onProgrammeChange(productProgramme)
  }
}
