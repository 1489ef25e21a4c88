// Stands in for com.mux.stats.sdk.core.model.CustomerPlayerData (Mux Data SDK for ExoPlayer, served by no
// registry reachable here): only what the app calls. The setters keep their values; nothing is sent anywhere.
package com.mux.stats.sdk.core.model;

/** The player and viewer fields of a Mux view. */
public class CustomerPlayerData {
    private String environmentKey;
    private String playerName;
    private String playerVersion;
    private String viewerUserId;
    private Long playerInitTime;

    public void setEnvironmentKey(String environmentKey) {
        this.environmentKey = environmentKey;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
    }

    public void setViewerUserId(String viewerUserId) {
        this.viewerUserId = viewerUserId;
    }

    public void setPlayerInitTime(Long playerInitTime) {
        this.playerInitTime = playerInitTime;
    }
}
