/*
 * Only the start of a seek is reported, without the target position.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that the user started seeking in an item, for player analytics.
 */
interface PlayerSeekListener {
    fun onSeek(contentItem: ContentItem, streamingSessionId: String)
}
