/*
 * Room migration 15 to 16 adding two required integer status columns to subscriberDetails.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration15_16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Each ADD COLUMN is its own statement because SQLite alters one column at a time;
        // existing rows get 0.
        database.execSQL("ALTER TABLE subscriberDetails ADD COLUMN statusMissingAgreements INTEGER NOT NULL DEFAULT 0")
        database.execSQL("ALTER TABLE subscriberDetails ADD COLUMN statusSuspended INTEGER NOT NULL DEFAULT 0")
    }
}
