/*
 * The session id lets analytics group the buffering events of one playback.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that the player is buffering an item, for player analytics.
 */
interface PlayerBufferListener {
    fun onBuffering(contentItem: ContentItem, streamingSessionId: String)
}
