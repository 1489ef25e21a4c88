package playback

import menu.PlaybackRepo

/**
 * Playback operations over PlaybackRepo (PlaybackInteractorFactory); no caller asks it for anything yet.
 */
class PlaybackInteractor(private val playbackRepo: PlaybackRepo)
