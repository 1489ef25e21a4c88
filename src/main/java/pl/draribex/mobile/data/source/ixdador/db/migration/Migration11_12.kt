/*
 * Room migration 11 to 12 adding a required ipressoTenant text column to subscriberDetails.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration11_12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The DEFAULT is needed because SQLite refuses a NOT NULL column without one on existing
        // rows.
        database.execSQL("ALTER TABLE subscriberDetails ADD COLUMN ipressoTenant TEXT NOT NULL DEFAULT ''")
    }
}
