package db.support

import android.content.Context

import java.io.File

/**
 * Helper for accessing no-backup directory.
 */
object NoBackupDirHelper {
    /**
     * Gets the no-backup files directory.
     */
    @JvmStatic
    fun getNoBackupDir(context: Context): File {
        // Files in this directory are excluded from automatic backup.
        return context.noBackupFilesDir
    }
}
