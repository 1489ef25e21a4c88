package com.ixdador.player.lib

/**
 * The player's state as the playback screen reads it: whether it plays, is paused, shows a live
 * stream and is buffering.
 */
data class PlayerState(
    val isPlaying: Boolean,
    val isPaused: Boolean,
    val isLive: Boolean,
    val isBuffering: Boolean,
)
