/*
 * Carries the outcome of a PIN check and, optionally, the media item to play.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.pin

import app.model.episode.MediaItem

data class PinVerify(val isSuccess: Boolean, val playbackableItem: MediaItem? = null)
