/*
 * Only the item and session id are passed, not the error itself.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that playback of an item failed, for player analytics.
 */
interface PlayerErrorListener {
    fun onPlayerError(contentItem: ContentItem, streamingSessionId: String)
}
