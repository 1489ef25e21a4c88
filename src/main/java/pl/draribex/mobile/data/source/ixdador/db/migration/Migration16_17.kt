/*
 * Room migration 16 to 17 adding icon, expand flag and expanded image columns to notification.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration16_17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each column is NOT NULL, so each needs its own DEFAULT for rows already present.
        database.execSQL("ALTER TABLE notification ADD COLUMN iconUrl TEXT NOT NULL DEFAULT ''")
        // Existing notifications read 0 here.
        database.execSQL("ALTER TABLE notification ADD COLUMN isExpandable INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE notification ADD COLUMN expandedImageUrl TEXT NOT NULL DEFAULT ''")
    }
}
