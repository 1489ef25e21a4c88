/*
 * Checks that Migration17_18 turns the bookmarks table into one keyed by the pair of id and type.
 * The test opens an empty in-memory database and creates the version-17 table by hand. It then
 * runs the migration and inserts rows: two rows with the same id but different types are accepted,
 * and a repeated pair is refused with a constraint error.
 */
package pl.draribex.mobile.data.source.ixdador.db.migration

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MigrationsTest {

    private fun openDb(): SupportSQLiteDatabase {
        // A null name gives an in-memory database, so every call starts empty and nothing is left
        // between tests.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                // The callbacks do nothing, so the schema holds only what the test creates and
                // what the migration adds.
                override fun onCreate(db: SupportSQLiteDatabase) {}
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }

    @Test
    fun bookmarksAreKeyedByIdAndTypeAfter17To18() {
        val db = openDb()
        // This is the table before the migration, with only id and type; the inserts below also
        // fill product_type and modifiedAt, so they succeed only if the migration added those
        // columns.
        db.execSQL("CREATE TABLE bookmarks (`id` INTEGER NOT NULL PRIMARY KEY, `type` TEXT NOT NULL)")
        Migration17_18.migrate(db)
        db.execSQL("INSERT INTO bookmarks (id, type, product_type, modifiedAt) VALUES (1, 'WATCHED', 'VOD', '')")
        db.execSQL("INSERT INTO bookmarks (id, type, product_type, modifiedAt) VALUES (1, 'FAVOURITE', 'VOD', '')")
        // The third insert repeats the pair (1, 'WATCHED') and must break the key, while the
        // second one showed that a repeated id alone is allowed.
        assertThrows(SQLiteConstraintException::class.java) {
            db.execSQL("INSERT INTO bookmarks (id, type, product_type, modifiedAt) VALUES (1, 'WATCHED', 'VOD', '')")
        }
        // A count of two shows that the refused insert left no row behind.
        db.query("SELECT COUNT(*) FROM bookmarks").use { it.moveToFirst(); assertEquals(2, it.getInt(0)) }
    }
}
