/*
 * The session id ties the pause to one playback of the item.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that playback of an item was paused, for player analytics.
 */
interface PlayerPauseListener {
    fun onPause(contentItem: ContentItem, streamingSessionId: String)
}
