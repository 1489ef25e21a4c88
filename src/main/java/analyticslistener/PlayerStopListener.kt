/*
 * Callback that carries the stopped content item and the id of the streaming session it belonged
 * to.
 */
package analyticslistener

import catalog.model.ContentItem

/**
 * Hears that playback of an item stopped, for player analytics.
 */
interface PlayerStopListener {
    fun onStop(contentItem: ContentItem, streamingSessionId: String)
}
