/*
 * Room database backing five tables: profile, subscriberDetails, notification,
 * anonymous_user_entity and bookmarks. createOpenHelper wraps a delegate for schema version 9. The
 * delegate builds the tables on first creation and drops them for destructive migration. On every
 * open it switches on foreign keys, then checks each table against its expected shape. The
 * invalidation tracker watches the same five table names. Each DAO accessor creates its
 * implementation once, on first call, under a lock on this object. clearAllTables empties every
 * table in one transaction, then compacts the file.
 */
package pl.draribex.mobile.data.source.ixdador.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pl.draribex.mobile.data.source.ixdador.db.dao.AnonymousUserDao;
import pl.draribex.mobile.data.source.ixdador.db.dao.AnonymousUserDao_Impl;
import pl.draribex.mobile.data.source.ixdador.db.dao.BookmarkDao;
import pl.draribex.mobile.data.source.ixdador.db.dao.BookmarkDao_Impl;
import pl.draribex.mobile.data.source.ixdador.db.dao.NotificationDao;
import pl.draribex.mobile.data.source.ixdador.db.dao.NotificationDao_Impl;
import pl.draribex.mobile.data.source.ixdador.db.dao.ProfileDao;
import pl.draribex.mobile.data.source.ixdador.db.dao.ProfileDao_Impl;
import pl.draribex.mobile.data.source.ixdador.db.dao.SubscriberDetailsDao;
import pl.draribex.mobile.data.source.ixdador.db.dao.SubscriberDetailsDao_Impl;

public final class IxdaDorDatabase_Impl extends IxdaDorDatabase {
  /**
   * Each DAO field stays null until its accessor first runs; volatile lets the unlocked first read
   * see a fully built instance that another thread published.
   */
  private volatile ProfileDao _profileDao;

  private volatile SubscriberDetailsDao _subscriberDetailsDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile NotificationDao _notificationDao;

  private volatile AnonymousUserDao _anonymousUserDao;

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No automatic migrations are declared, so any version change relies on migrations supplied
    // through the configuration or on destructive fallback.
    return Arrays.asList();
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 9 is the schema version Room compares with the version stored in the file. The first
    // trailing string is the identity value that createAllTables writes into room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // subscriberDetailsId cascades on update and delete, so deleting a subscriberDetails row
        // also removes its profiles once foreign keys are enabled in onOpen. SQLite accepts the
        // reference before subscriberDetails exists, because it checks foreign keys only when rows
        // are written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `uid` TEXT NOT NULL, `color` TEXT NOT NULL, `token` TEXT NOT NULL, `avatar_uri` TEXT NOT NULL, `avatar_id` INTEGER NOT NULL, `kids` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `parentalControl` INTEGER NOT NULL, `securedAccess` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `subscriberDetailsId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`subscriberDetailsId`) REFERENCES `subscriberDetails`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexing the foreign-key column lets cascades and lookups by subscriber avoid scanning
        // all of profile. Its name and column must match the Index built in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_profile_subscriberDetailsId` ON `profile` (`subscriberDetailsId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `subscriberDetails` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `email` TEXT NOT NULL, `logoutUri` TEXT, `activeProfileId` INTEGER NOT NULL, `cardLastDigits` TEXT NOT NULL, `phone` TEXT NOT NULL, `crmPaymentSystem` TEXT NOT NULL, `isTester` INTEGER NOT NULL, `statusMissingAgreements` INTEGER NOT NULL, `statusSuspended` INTEGER NOT NULL, `adBreakFree` INTEGER NOT NULL, `securedAccess` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // AUTOINCREMENT ids are never reused, even after rows are deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isExpandable` INTEGER NOT NULL, `expandedImageUrl` TEXT NOT NULL, `click_action` TEXT NOT NULL, `received_at` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `anonymous_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `edgeUid` TEXT)");
        // The key is the pair (id, type), so the same id may be stored once per distinct type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `playTime` INTEGER, `watchedAt` TEXT, `modifiedAt` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity string; on later opens Room reads it back and compares
        // it with the string passed to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '300798c968c1316dea86d0193aa0fa6a')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs when a version change has no matching migration and destructive fallback is
        // allowed; createAllTables then rebuilds the schema.
        db.execSQL("DROP TABLE IF EXISTS `profile`");
        db.execSQL("DROP TABLE IF EXISTS `subscriberDetails`");
        db.execSQL("DROP TABLE IF EXISTS `notification`");
        db.execSQL("DROP TABLE IF EXISTS `anonymous_user_entity`");
        db.execSQL("DROP TABLE IF EXISTS `bookmarks`");
        // Registered callbacks hear of the destructive migration after the tables are dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        mDatabase = db;
        // SQLite leaves foreign-key enforcement off for each new connection, so without this the
        // CASCADE rules on profile would not fire.
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the change tracking that the InvalidationTracker from createInvalidationTracker
        // relies on, before any callback can write.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Room's helper drops its full-text-search sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(13);
        _columnsProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsProfile.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, 1));
        _columnsProfile.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsProfile.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
        _columnsProfile.put("avatar_uri", new TableInfo.Column("avatar_uri", "TEXT", true, 0, null, 1));
        _columnsProfile.put("avatar_id", new TableInfo.Column("avatar_id", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("kids", new TableInfo.Column("kids", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
        _columnsProfile.put("parentalControl", new TableInfo.Column("parentalControl", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("securedAccess", new TableInfo.Column("securedAccess", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("rating", new TableInfo.Column("rating", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("subscriberDetailsId", new TableInfo.Column("subscriberDetailsId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(1);
        // Both CASCADE actions and the column pairing subscriberDetailsId to id must match the
        // live schema, or validation fails on profile.
        _foreignKeysProfile.add(new TableInfo.ForeignKey("subscriberDetails", "CASCADE", "CASCADE", Arrays.asList("subscriberDetailsId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(1);
        // Must match the index created in createAllTables exactly: name, non-unique, one column,
        // ascending.
        _indicesProfile.add(new TableInfo.Index("index_profile_subscriberDetailsId", false, Arrays.asList("subscriberDetailsId"), Arrays.asList("ASC")));
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(db, "profile");
        if (!_infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsSubscriberDetails = new HashMap<String, TableInfo.Column>(13);
        _columnsSubscriberDetails.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSubscriberDetails.put("firstName", new TableInfo.Column("firstName", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        // logoutUri is the only nullable column here (notNull false), matching its TEXT
        // declaration without NOT NULL.
        _columnsSubscriberDetails.put("logoutUri", new TableInfo.Column("logoutUri", "TEXT", false, 0, null, 1));
        _columnsSubscriberDetails.put("activeProfileId", new TableInfo.Column("activeProfileId", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("cardLastDigits", new TableInfo.Column("cardLastDigits", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("crmPaymentSystem", new TableInfo.Column("crmPaymentSystem", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("isTester", new TableInfo.Column("isTester", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("statusMissingAgreements", new TableInfo.Column("statusMissingAgreements", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("statusSuspended", new TableInfo.Column("statusSuspended", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("adBreakFree", new TableInfo.Column("adBreakFree", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("securedAccess", new TableInfo.Column("securedAccess", "INTEGER", true, 0, null, 1));
        // subscriberDetails declares no foreign keys or indices, so its live table must have none
        // either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubscriberDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubscriberDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubscriberDetails = new TableInfo("subscriberDetails", _columnsSubscriberDetails, _foreignKeysSubscriberDetails, _indicesSubscriberDetails);
        final TableInfo _existingSubscriberDetails = TableInfo.read(db, "subscriberDetails");
        if (!_infoSubscriberDetails.equals(_existingSubscriberDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "subscriberDetails(pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity).\n"
                  + " Expected:\n" + _infoSubscriberDetails + "\n"
                  + " Found:\n" + _existingSubscriberDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(8);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, 1));
        _columnsNotification.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
        _columnsNotification.put("isExpandable", new TableInfo.Column("isExpandable", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("expandedImageUrl", new TableInfo.Column("expandedImageUrl", "TEXT", true, 0, null, 1));
        _columnsNotification.put("click_action", new TableInfo.Column("click_action", "TEXT", true, 0, null, 1));
        _columnsNotification.put("received_at", new TableInfo.Column("received_at", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(pl.draribex.mobile.data.source.ixdador.db.model.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, TableInfo.Column> _columnsAnonymousUserEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsAnonymousUserEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAnonymousUserEntity.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
        // edgeUid is nullable and uuid is not, mirroring the table's create statement.
        _columnsAnonymousUserEntity.put("edgeUid", new TableInfo.Column("edgeUid", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnonymousUserEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnonymousUserEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnonymousUserEntity = new TableInfo("anonymous_user_entity", _columnsAnonymousUserEntity, _foreignKeysAnonymousUserEntity, _indicesAnonymousUserEntity);
        final TableInfo _existingAnonymousUserEntity = TableInfo.read(db, "anonymous_user_entity");
        if (!_infoAnonymousUserEntity.equals(_existingAnonymousUserEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "anonymous_user_entity(pl.draribex.mobile.data.source.ixdador.db.model.AnonymousUserEntity).\n"
                  + " Expected:\n" + _infoAnonymousUserEntity + "\n"
                  + " Found:\n" + _existingAnonymousUserEntity);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(5);
        // Key positions 1 and 2 give id then type, the order of PRIMARY KEY(`id`, `type`);
        // swapping them would fail validation.
        _columnsBookmarks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBookmarks.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        // playTime and watchedAt may be null; modifiedAt may not.
        _columnsBookmarks.put("playTime", new TableInfo.Column("playTime", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("watchedAt", new TableInfo.Column("watchedAt", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("modifiedAt", new TableInfo.Column("modifiedAt", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmarks = new TableInfo("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(db, "bookmarks");
        if (!_infoBookmarks.equals(_existingBookmarks)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmarks(pl.draribex.mobile.data.source.ixdador.db.model.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        // Reached only when all five tables match; a passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "300798c968c1316dea86d0193aa0fa6a", "385fc95b44a5ec5733f6c39d633631d6");
    // The file name comes from the Room configuration, and the RoomOpenHelper is the callback, so
    // creation, upgrades and opens all run through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration produces the actual helper, so this class is tied to
    // no particular SQLite implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are tracked. The listed names must match the table names exactly,
    // or writes to that table will not notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "profile","subscriberDetails","notification","anonymous_user_entity","bookmarks");
  }

  @Override
  public void clearAllTables() {
    // Room rejects calls from the main thread here, since deleting every row and vacuuming block
    // on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign-key checks wait until commit. This keeps deleting profile rows and their
      // subscriberDetails parents in one transaction from failing partway through.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `subscriberDetails`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `anonymous_user_entity`");
      _db.execSQL("DELETE FROM `bookmarks`");
      // Only marking success lets endTransaction commit; if a delete throws, the finally block
      // rolls all five deletes back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint writes logged pages back to the main file, so the VACUUM that follows
      // can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected java.util.Map<Class<?>, java.util.List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO interface maps to the converter classes its implementation reports needing, so Room
    // can check that the needed converters were provided.
    final HashMap<Class<?>, java.util.List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, java.util.List<Class<?>>>();
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriberDetailsDao.class, SubscriberDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnonymousUserDao.class, AnonymousUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public java.util.Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, since no automatic migrations are declared.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  @Override
  public SubscriberDetailsDao subscriberDetailsDao() {
    if (_subscriberDetailsDao != null) {
      return _subscriberDetailsDao;
    } else {
      synchronized(this) {
        if(_subscriberDetailsDao == null) {
          _subscriberDetailsDao = new SubscriberDetailsDao_Impl(this);
        }
        return _subscriberDetailsDao;
      }
    }
  }

  @Override
  public BookmarkDao bookmarkDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDao_Impl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public AnonymousUserDao anonymousUserDao() {
    if (_anonymousUserDao != null) {
      return _anonymousUserDao;
    } else {
      synchronized(this) {
        if(_anonymousUserDao == null) {
          _anonymousUserDao = new AnonymousUserDao_Impl(this);
        }
        return _anonymousUserDao;
      }
    }
  }
}
