/*
 * The position comes first, then the item and the session id of that playback.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears the playback progress of an item, for player analytics.
 */
interface PlayerProgressListener {
    fun onProgress(position: Int, contentItem: ContentItem, streamingSessionId: String)
}
