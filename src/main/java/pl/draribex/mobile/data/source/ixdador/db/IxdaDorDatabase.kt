/*
 * Declares the Room database for bookmarks, profiles, notifications, the anonymous user and
 * subscriber details, and hands out one shared instance through a lazily built, lock-guarded
 * singleton. Callers get the database from getInstance and the DAOs from its abstract accessors,
 * which Room implements. destroyInstance only drops the cached reference, so the next getInstance
 * call builds a new one.
 */
package pl.draribex.mobile.data.source.ixdador.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import pl.draribex.mobile.data.source.ixdador.db.dao.AnonymousUserDao
import pl.draribex.mobile.data.source.ixdador.db.dao.BookmarkDao
import pl.draribex.mobile.data.source.ixdador.db.dao.NotificationDao
import pl.draribex.mobile.data.source.ixdador.db.dao.ProfileDao
import pl.draribex.mobile.data.source.ixdador.db.dao.SubscriberDetailsDao
import pl.draribex.mobile.data.source.ixdador.db.model.AnonymousUserEntity
import pl.draribex.mobile.data.source.ixdador.db.model.BookmarkEntity
import pl.draribex.mobile.data.source.ixdador.db.model.NotificationEntity
import pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity
import pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity

/**
 * This is an abstract database class, it is responsible for ORM. It also creates necessary [androidx.room.Dao] objects
 */
@Database(
    entities = [
        BookmarkEntity::class,
        ProfileEntity::class,
        NotificationEntity::class,
        AnonymousUserEntity::class,
        SubscriberDetailsEntity::class
    ],
    version = 9
)
abstract class IxdaDorDatabase : RoomDatabase() {
    abstract fun bookmarkDao(): BookmarkDao
    abstract fun profileDao(): ProfileDao
    abstract fun anonymousUserDao(): AnonymousUserDao
    abstract fun notificationDao(): NotificationDao
    abstract fun subscriberDetailsDao(): SubscriberDetailsDao

    companion object {
        private const val DB_NAME = "red_galaxy.db"

        /**
         * Volatile makes the value written inside the lock visible to threads that read it in the
         * unlocked first check.
         */
        @Volatile
        private var INSTANCE: IxdaDorDatabase? = null

        fun getInstance(context: Context): IxdaDorDatabase? {
            if (INSTANCE == null) {
                // The null check is repeated inside the lock, so only the first thread to enter
                // builds the database.
                synchronized(IxdaDorDatabase::class) {
                    if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity. With
                    // destructive fallback, a version change (now 9) that has no migration drops
                    // and recreates the tables and loses their rows. Queries on the main thread
                    // are not rejected.
                    INSTANCE = Room.databaseBuilder(
                        context.applicationContext,
                        IxdaDorDatabase::class.java,
                        DB_NAME
                    )
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build()
                    }
                }
            }
            return INSTANCE
        }

        fun destroyInstance() {
            INSTANCE = null
        }
    }
}
