package db.support

import android.app.ActivityManager
import android.database.Cursor
import android.net.Uri

/**
 * Helper for system-specific cursor operations.
 */
object CursorSystemHelper {
    /**
     * Gets the notification URI for a cursor.
     */
    @JvmStatic
    fun getNotificationUri(cursor: Cursor): Uri {
        // Reads the cursor property directly, with no handling added.
        return cursor.notificationUri
    }

    /**
     * Checks if the device is a low-RAM device.
     */
    @JvmStatic
    fun isLowRamDevice(activityManager: ActivityManager): Boolean {
        // Delegates to ActivityManager; @JvmStatic exposes it as a static method to Java callers.
        return activityManager.isLowRamDevice
    }
}
