/*
 * Maps each tracked analytics event kind to its key string; PLAYER and VOD_INFO share the same
 * key.
 */
package pl.draribex.mobile.data.source.analytics.ga;

public enum GaEventType {

    VOD_INFO("vod_info"),
    VOD_ERROR("vod_error"),
    PLAYER("vod_info"),
    TRANSACTION("transaction");

    private final String api_key;

    GaEventType(String api_key) {
        this.api_key = api_key;
    }

    public final String getApiKey() {
        return api_key;
    }
}
