/*
 * The session id ties the completion to the playback it ends.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that an item was played to its end, for player analytics.
 */
interface PlayerCompleteListener {
    fun onComplete(contentItem: ContentItem, streamingSessionId: String)
}
