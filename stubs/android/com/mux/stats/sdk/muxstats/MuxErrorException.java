// Stands in for com.mux.stats.sdk.muxstats.MuxErrorException (Mux Data SDK for ExoPlayer, served by no
// registry reachable here): only what the app calls.
package com.mux.stats.sdk.muxstats;

/** A playback error reported to Mux: its code and message. */
public class MuxErrorException extends Exception {
    /**
     * The code is kept with no getter here, while the Mux class hands it back through getCode().
     */
    private final int code;

    public MuxErrorException(int code, String message) {
        super(message);
        this.code = code;
    }
}
