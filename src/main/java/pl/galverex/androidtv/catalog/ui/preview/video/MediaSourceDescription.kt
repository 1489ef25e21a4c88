/*
 * Describes a media source to play: its URI plus optional thumbnail, request headers, start and
 * end positions and a session id.
 */
package pl.galverex.androidtv.catalog.ui.preview.video

import android.net.Uri

open class MediaSourceDescription(
    val sourceUri: Uri,
    val thumbnailUri: Uri? = null,
    val headers: Map<String, String>? = null,
    val startPosition: Long? = null,
    val endPosition: Long? = null,
    val sessionId: String? = null,
)
