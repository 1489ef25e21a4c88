/*
 * Holds a media item together with one boolean flag, and has no behaviour of its own.
 */
package app.playback.model

import app.model.episode.MediaItem

data class PlayItemData(
    val item: MediaItem,
    val reloadAfterPlaybackChange: Boolean
)
