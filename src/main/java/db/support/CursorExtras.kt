package db.support

import android.database.Cursor
import android.os.Bundle

/**
 * Helper for cursor extras operations.
 */
object CursorExtras {
    /**
     * Sets cursor extras bundle.
     */
    @JvmStatic
    fun setExtras(cursor: Cursor, extras: Bundle) {
        // Replaces the cursor's extras with the given bundle.
        cursor.extras = extras
    }
}
