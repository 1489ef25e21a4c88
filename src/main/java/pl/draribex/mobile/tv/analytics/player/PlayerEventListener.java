/*
 * Contract for receiving playback events for a content item. Each of the ten callbacks gets the
 * item and a deferredGatewayInfo string, and onProgress also gets an integer position.
 */
package pl.draribex.mobile.tv.analytics.player;

import catalog.model.ContentItem;

public interface PlayerEventListener {
    void onBuffering(ContentItem contentItem, String deferredGatewayInfo);

    void onComplete(ContentItem contentItem, String deferredGatewayInfo);

    void onError(ContentItem contentItem, String deferredGatewayInfo);

    void onPause(ContentItem contentItem, String deferredGatewayInfo);

    /**
     * The unit of position is not fixed here; it is whatever the caller passes.
     */
    void onProgress(int position, ContentItem contentItem, String deferredGatewayInfo);

    void onQualityChange(ContentItem contentItem, String deferredGatewayInfo);

    void onResume(ContentItem contentItem, String deferredGatewayInfo);

    void onSeek(ContentItem contentItem, String deferredGatewayInfo);

    void onStart(ContentItem contentItem, String deferredGatewayInfo);

    void onStop(ContentItem contentItem, String deferredGatewayInfo);
}
