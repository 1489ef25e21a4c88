/*
 * Room migration 14 to 15 adding a required token text column to profile.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration14_15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The DEFAULT fills the column for profile rows already stored.
        database.execSQL("ALTER TABLE profile ADD COLUMN token TEXT NOT NULL DEFAULT ''")
    }
}
