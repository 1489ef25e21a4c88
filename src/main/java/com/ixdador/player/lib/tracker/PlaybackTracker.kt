package com.ixdador.player.lib.tracker

/**
 * Polls the player for the session's playback analytics; render listeners get it when a first
 * frame is rendered.
 */
class PlaybackTracker : PlayerTracker()
