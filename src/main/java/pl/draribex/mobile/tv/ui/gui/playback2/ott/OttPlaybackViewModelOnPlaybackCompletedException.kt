/*
 * Declares an Exception subclass that carries no message, cause or extra fields.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott

class OttPlaybackViewModelOnPlaybackCompletedException : Exception()
