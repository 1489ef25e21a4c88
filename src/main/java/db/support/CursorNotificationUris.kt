package db.support

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri

/**
 * Helper for managing multiple notification URIs on cursors.
 */
object CursorNotificationUris {
    /**
     * Gets the list of notification URIs.
     */
    @JvmStatic
    fun getNotificationUris(cursor: Cursor): List<Uri> {
        // The `!!` throws if the cursor returns null instead of a URI list.
        return cursor.notificationUris!!
    }

    /**
     * Sets multiple notification URIs.
     */
    @JvmStatic
    fun setNotificationUris(
        cursor: Cursor,
        cr: ContentResolver,
        uris: List<Uri>
    ) {
        // The whole list is registered in one call with the given resolver.
        cursor.setNotificationUris(cr, uris)
    }
}
