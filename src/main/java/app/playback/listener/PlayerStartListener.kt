/*
 * The session id given here is the one the later events of that playback carry.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that playback of an item started, for player analytics.
 */
interface PlayerStartListener {
    fun onStart(contentItem: ContentItem, streamingSessionId: String)
}
