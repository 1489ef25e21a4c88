/*
 * Adds content fields to a caller's Bundle under fixed keys, changing it in place.
 */
package mappers

import android.os.Bundle
import device.ContentItem

/**
 * Writes a content item's fields into an analytics event bundle; null fields are left out.
 */
object BundleContentMapper {
    fun add(bundle: Bundle, content: ContentItem) {
        bundle.putInt("contentItemId", content.id)
        bundle.putString("contentTitle", content.title)
        bundle.putString("contentType", content.type)
        bundle.putString("contentCategory", content.category)
        // Only these two are skipped when null; the others are put as given.
        content.watchedAt?.also { bundle.putLong("contentWatchedAt", it) }
        content.streamUrl?.also { bundle.putString("contentStreamUrl", it) }
    }
}
