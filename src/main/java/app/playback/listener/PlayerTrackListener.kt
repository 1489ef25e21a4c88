/*
 * Only the item and session id are passed, not the newly chosen track.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that the played video quality (track) changed, for player analytics.
 */
interface PlayerTrackListener {
    fun onTrackChanged(contentItem: ContentItem, streamingSessionId: String)
}
