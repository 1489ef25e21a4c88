/*
 * Enumerates seven playback types, including NOT_KNOWN, with no fields or methods.
 */
package pl.draribex.mobile.domain.model.player;

public enum PlaybackType {
    CATCHUP, LIVE, RECORDING, TRAILER, MOVIE, SERIES, NOT_KNOWN
}
