/*
 * The session id pairs each resume with the pause before it.
 */
package app.playback.listener

import catalog.model.ContentItem

/**
 * Hears that paused playback of an item went on, for player analytics.
 */
interface PlayerResumeListener {
    fun onResume(contentItem: ContentItem, streamingSessionId: String)
}
