// Stands in for com.mux.stats.sdk.muxstats.MuxStatsExoPlayer (Mux Data SDK for ExoPlayer, served by no
// registry reachable here): only what the app calls. It keeps the session's data and does nothing on the
// network: no player events are watched and no beacons are sent.
package com.mux.stats.sdk.muxstats;

import android.content.Context;

import com.google.android.exoplayer2.ExoPlayer;
import com.mux.stats.sdk.core.model.CustomerPlayerData;
import com.mux.stats.sdk.core.model.CustomerVideoData;
import com.mux.stats.sdk.core.model.CustomerViewData;

/** One Mux monitoring session of an ExoPlayer. */
public class MuxStatsExoPlayer {
    private ExoPlayer player;
    private final String playerName;
    private final CustomerPlayerData customerPlayerData;
    private CustomerVideoData customerVideoData;
    private final CustomerViewData customerViewData;
    private final boolean sentryEnabled;
    private boolean debugEnabled;
    private boolean verboseDebug;
    private boolean automaticErrorTracking = true;
    private int screenWidth;
    private int screenHeight;
    private MuxErrorException lastError;

    /**
     * ctx is neither kept nor read here, while the Mux SDK reads the device's information through
     * it.
     */
    public MuxStatsExoPlayer(Context ctx, ExoPlayer player, String playerName,
                             CustomerPlayerData customerPlayerData,
                             CustomerVideoData customerVideoData,
                             CustomerViewData customerViewData, boolean sentryEnabled) {
        this.player = player;
        this.playerName = playerName;
        this.customerPlayerData = customerPlayerData;
        this.customerVideoData = customerVideoData;
        this.customerViewData = customerViewData;
        this.sentryEnabled = sentryEnabled;
    }

    public CustomerVideoData getCustomerVideoData() {
        return customerVideoData;
    }

    /** A new video plays in the same player. */
    public void videoChange(CustomerVideoData customerVideoData) {
        this.customerVideoData = customerVideoData;
    }

    /** A new programme starts in the same live stream. */
    public void programChange(CustomerVideoData customerVideoData) {
        this.customerVideoData = customerVideoData;
    }

    public void error(MuxErrorException e) {
        this.lastError = e;
    }

    /**
     * Only the two flags are stored and no logs follow, whereas the Mux class turns on its core
     * debug logging.
     */
    public void enableMuxCoreDebug(boolean enable, boolean verbose) {
        this.debugEnabled = enable;
        this.verboseDebug = verbose;
    }

    public void setAutomaticErrorTracking(boolean enabled) {
        this.automaticErrorTracking = enabled;
    }

    public void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /** Ends the session: the player is let go. */
    public void release() {
        this.player = null;
    }
}
