package com.ixdador.player.lib

/**
 * Where playback stands in the current window, in ms: the window's start, the current position and
 * the window's end, all on the window's own clock (wall-clock time for live streams).
 */
data class PlaybackPosition(
    val startTime: Long,
    val currentTime: Long,
    val endTime: Long,
    val isLive: Boolean
)
