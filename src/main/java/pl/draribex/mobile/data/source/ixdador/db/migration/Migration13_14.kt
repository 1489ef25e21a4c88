/*
 * Room migration 13 to 14 adding two timestamp text columns to bookmarks.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration13_14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Nullable column, so existing rows simply hold NULL.
        database.execSQL("ALTER TABLE bookmarks ADD COLUMN watchedAt TEXT")
        // Required column, so it needs the DEFAULT for existing rows.
        database.execSQL("ALTER TABLE bookmarks ADD COLUMN modifiedAt TEXT NOT NULL DEFAULT ''")
    }
}
