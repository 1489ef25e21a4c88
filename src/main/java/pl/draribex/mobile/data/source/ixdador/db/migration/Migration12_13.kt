/*
 * Room migration 12 to 13 adding a required integer isTester column to subscriberDetails.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration12_13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rows already in the table get 0 from the DEFAULT.
        database.execSQL("ALTER TABLE subscriberDetails ADD COLUMN isTester INTEGER DEFAULT 0 NOT NULL")
    }
}
