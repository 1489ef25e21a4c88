/*
 * Three playback modes for OTT content: playback, catch-up and live.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.ott;

public enum OttPlaybackMode {
    PLAYBACK,
    CATCHUP,
    LIVE
}
