/*
 * Room migration 17 to 18 replacing the bookmarks table with a new layout.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration17_18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping discards every stored bookmark; the new table starts empty.
        database.execSQL("DROP TABLE bookmarks")
        // The layout must match Room's expected schema for version 18, or its check fails on open.
        database.execSQL("CREATE TABLE bookmarks (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `product_type` TEXT NOT NULL, `playTime` INTEGER, `watchedAt` TEXT, `modifiedAt` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))")
    }
}
