// Stands in for com.mux.stats.sdk.core.model.CustomerViewData (Mux Data SDK for ExoPlayer, served by no
// registry reachable here): only what the app calls. The setter keeps its value; nothing is sent anywhere.
package com.mux.stats.sdk.core.model;

/** The view fields of a Mux view. */
public class CustomerViewData {
    private String viewSessionId;

    public void setViewSessionId(String viewSessionId) {
        this.viewSessionId = viewSessionId;
    }
}
