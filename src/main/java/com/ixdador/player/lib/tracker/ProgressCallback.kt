/*
 * Single-method interface, so a Kotlin lambda can stand in for it.
 */
package com.ixdador.player.lib.tracker

import com.ixdador.player.lib.PlaybackPosition

/** Gets the polled place of playback in the current window. */
fun interface ProgressCallback {
    fun onProgress(progress: PlaybackPosition)
}
