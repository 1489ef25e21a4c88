package pl.draribex.mobile.data.source.ixdador.db;

import androidx.appcompat.app.r_2;
import androidx.room.h_2;
import androidx.room.q_2;
import androidx.room.y_2;

import c1.i_2;
import c1.j_2;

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

/**
 * Room database with five tables; profile depends on subscriberDetails through a cascading foreign
 * key.
 */
public final class IxdaDorDatabase_Impl extends IxdaDorDatabase {
  private volatile ProfileDao _profileDao;

  private volatile SubscriberDetailsDao _subscriberDetailsDao;

  private volatile BookmarkDao _bookmarkDao;

  private volatile NotificationDao _notificationDao;

  private volatile AnonymousUserDao _anonymousUserDao;

  @Override
  public List<z0.a_2> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so any version change relies on migrations supplied in the
    // configuration.
    return Arrays.asList();
  }

  @Override
  protected j_2 createOpenHelper(final h_2 configuration) {
    // Schema version 9; changing any table shape below must come with a version bump and matching
    // hashes.
    final y_2 _openCallback = new y_2(configuration, new y_2.b_2(9) {
      @Override
      public void createAllTables(final i_2 db) {
        // Profiles are deleted or rekeyed together with their subscriberDetails row through the
        // cascading foreign key.
        db.L("CREATE TABLE IF NOT EXISTS `profile` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `uid` TEXT NOT NULL, `color` TEXT NOT NULL, `token` TEXT NOT NULL, `avatar_uri` TEXT NOT NULL, `avatar_id` INTEGER NOT NULL, `kids` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `parentalControl` INTEGER NOT NULL, `securedAccess` INTEGER NOT NULL, `rating` INTEGER NOT NULL, `subscriberDetailsId` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`subscriberDetailsId`) REFERENCES `subscriberDetails`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // This index must stay in step with the index set checked in onValidateSchema, or
        // validation fails.
        db.L("CREATE INDEX IF NOT EXISTS `index_profile_subscriberDetailsId` ON `profile` (`subscriberDetailsId`)");
        db.L("CREATE TABLE IF NOT EXISTS `subscriberDetails` (`id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `email` TEXT NOT NULL, `logoutUri` TEXT, `activeProfileId` INTEGER NOT NULL, `cardLastDigits` TEXT NOT NULL, `phone` TEXT NOT NULL, `crmPaymentSystem` TEXT NOT NULL, `isTester` INTEGER NOT NULL, `statusMissingAgreements` INTEGER NOT NULL, `statusSuspended` INTEGER NOT NULL, `adBreakFree` INTEGER NOT NULL, `securedAccess` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.L("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `isExpandable` INTEGER NOT NULL, `expandedImageUrl` TEXT NOT NULL, `click_action` TEXT NOT NULL, `received_at` INTEGER NOT NULL)");
        db.L("CREATE TABLE IF NOT EXISTS `anonymous_user_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `edgeUid` TEXT)");
        // Bookmarks are keyed by id and type together, so one id may appear once per type.
        db.L("CREATE TABLE IF NOT EXISTS `bookmarks` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `playTime` INTEGER, `watchedAt` TEXT, `modifiedAt` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
        db.L("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash must equal the first hash passed to the open callback; a mismatch makes
        // Room reject the file.
        db.L("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '300798c968c1316dea86d0193aa0fa6a')");
      }

      @Override
      public void dropAllTables(final i_2 db) {
        db.L("DROP TABLE IF EXISTS `profile`");
        db.L("DROP TABLE IF EXISTS `subscriberDetails`");
        db.L("DROP TABLE IF EXISTS `notification`");
        db.L("DROP TABLE IF EXISTS `anonymous_user_entity`");
        db.L("DROP TABLE IF EXISTS `bookmarks`");
        // With any callback registered, this path throws instead of notifying it, so no callbacks
        // can be registered while the schema is dropped.
        if (mCallbacks != null && mCallbacks.size() > 0) {
          r_2.a(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void onCreate(final i_2 db) {
        if (mCallbacks != null && mCallbacks.size() > 0) {
          r_2.a(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void onOpen(final i_2 db) {
        mDatabase = db;
        // SQLite leaves foreign keys off per connection, so without this the cascades on profile
        // never fire.
        db.L("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        if (mCallbacks != null && mCallbacks.size() > 0) {
          r_2.a(mCallbacks.get(0));
          throw null;
        }
      }

      @Override
      public void onPreMigrate(final i_2 db) {
        // Runs before migrations so foreign key handling is in the expected state while tables
        // change.
        a1.b_2.a(db);
      }

      @Override
      public void onPostMigrate(final i_2 db) {
      }

      // Each table is compared in turn and the first mismatch ends the check with a message naming
      // expected and found shapes.
      @Override
      public y_2.c_2 onValidateSchema(final i_2 db) {
        final HashMap<String, a1.e_2.a_2> _columnsProfile = new HashMap<String, a1.e_2.a_2>(13);
        // The fourth argument is the column's position in the primary key, with 0 for columns
        // outside it.
        _columnsProfile.put("id", new a1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsProfile.put("name", new a1.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsProfile.put("uid", new a1.e_2.a_2("uid", "TEXT", true, 0, null, 1));
        _columnsProfile.put("color", new a1.e_2.a_2("color", "TEXT", true, 0, null, 1));
        _columnsProfile.put("token", new a1.e_2.a_2("token", "TEXT", true, 0, null, 1));
        _columnsProfile.put("avatar_uri", new a1.e_2.a_2("avatar_uri", "TEXT", true, 0, null, 1));
        _columnsProfile.put("avatar_id", new a1.e_2.a_2("avatar_id", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("kids", new a1.e_2.a_2("kids", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("createdAt", new a1.e_2.a_2("createdAt", "TEXT", true, 0, null, 1));
        _columnsProfile.put("parentalControl", new a1.e_2.a_2("parentalControl", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("securedAccess", new a1.e_2.a_2("securedAccess", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("rating", new a1.e_2.a_2("rating", "INTEGER", true, 0, null, 1));
        _columnsProfile.put("subscriberDetailsId", new a1.e_2.a_2("subscriberDetailsId", "INTEGER", true, 0, null, 1));
        final HashSet<a1.e_2.c_2> _foreignKeysProfile = new HashSet<a1.e_2.c_2>(1);
        _foreignKeysProfile.add(new a1.e_2.c_2("subscriberDetails", "CASCADE", "CASCADE", Arrays.asList("subscriberDetailsId"), Arrays.asList("id")));
        final HashSet<a1.e_2.e_3> _indicesProfile = new HashSet<a1.e_2.e_3>(1);
        _indicesProfile.add(new a1.e_2.e_3("index_profile_subscriberDetailsId", false, Arrays.asList("subscriberDetailsId"), Arrays.asList("ASC")));
        final a1.e_2 _infoProfile = new a1.e_2("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final a1.e_2 _existingProfile = a1.e_2.a(db, "profile");
        // Column names, types, nullability, key positions, foreign keys and indices must all match
        // the CREATE statements above.
        if (!_infoProfile.equals(_existingProfile)) {
          return new y_2.c_2(false, "profile(pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, a1.e_2.a_2> _columnsSubscriberDetails = new HashMap<String, a1.e_2.a_2>(13);
        _columnsSubscriberDetails.put("id", new a1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsSubscriberDetails.put("firstName", new a1.e_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("email", new a1.e_2.a_2("email", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("logoutUri", new a1.e_2.a_2("logoutUri", "TEXT", false, 0, null, 1));
        _columnsSubscriberDetails.put("activeProfileId", new a1.e_2.a_2("activeProfileId", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("cardLastDigits", new a1.e_2.a_2("cardLastDigits", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("phone", new a1.e_2.a_2("phone", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("crmPaymentSystem", new a1.e_2.a_2("crmPaymentSystem", "TEXT", true, 0, null, 1));
        _columnsSubscriberDetails.put("isTester", new a1.e_2.a_2("isTester", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("statusMissingAgreements", new a1.e_2.a_2("statusMissingAgreements", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("statusSuspended", new a1.e_2.a_2("statusSuspended", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("adBreakFree", new a1.e_2.a_2("adBreakFree", "INTEGER", true, 0, null, 1));
        _columnsSubscriberDetails.put("securedAccess", new a1.e_2.a_2("securedAccess", "INTEGER", true, 0, null, 1));
        final HashSet<a1.e_2.c_2> _foreignKeysSubscriberDetails = new HashSet<a1.e_2.c_2>(0);
        final HashSet<a1.e_2.e_3> _indicesSubscriberDetails = new HashSet<a1.e_2.e_3>(0);
        final a1.e_2 _infoSubscriberDetails = new a1.e_2("subscriberDetails", _columnsSubscriberDetails, _foreignKeysSubscriberDetails, _indicesSubscriberDetails);
        final a1.e_2 _existingSubscriberDetails = a1.e_2.a(db, "subscriberDetails");
        if (!_infoSubscriberDetails.equals(_existingSubscriberDetails)) {
          return new y_2.c_2(false, "subscriberDetails(pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity).\n"
                  + " Expected:\n" + _infoSubscriberDetails + "\n"
                  + " Found:\n" + _existingSubscriberDetails);
        }
        final HashMap<String, a1.e_2.a_2> _columnsNotification = new HashMap<String, a1.e_2.a_2>(8);
        _columnsNotification.put("id", new a1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("title", new a1.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNotification.put("body", new a1.e_2.a_2("body", "TEXT", true, 0, null, 1));
        _columnsNotification.put("iconUrl", new a1.e_2.a_2("iconUrl", "TEXT", true, 0, null, 1));
        _columnsNotification.put("isExpandable", new a1.e_2.a_2("isExpandable", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("expandedImageUrl", new a1.e_2.a_2("expandedImageUrl", "TEXT", true, 0, null, 1));
        _columnsNotification.put("click_action", new a1.e_2.a_2("click_action", "TEXT", true, 0, null, 1));
        _columnsNotification.put("received_at", new a1.e_2.a_2("received_at", "INTEGER", true, 0, null, 1));
        final HashSet<a1.e_2.c_2> _foreignKeysNotification = new HashSet<a1.e_2.c_2>(0);
        final HashSet<a1.e_2.e_3> _indicesNotification = new HashSet<a1.e_2.e_3>(0);
        final a1.e_2 _infoNotification = new a1.e_2("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final a1.e_2 _existingNotification = a1.e_2.a(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new y_2.c_2(false, "notification(pl.draribex.mobile.data.source.ixdador.db.model.NotificationEntity).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final HashMap<String, a1.e_2.a_2> _columnsAnonymousUserEntity = new HashMap<String, a1.e_2.a_2>(3);
        _columnsAnonymousUserEntity.put("id", new a1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsAnonymousUserEntity.put("uuid", new a1.e_2.a_2("uuid", "TEXT", true, 0, null, 1));
        _columnsAnonymousUserEntity.put("edgeUid", new a1.e_2.a_2("edgeUid", "TEXT", false, 0, null, 1));
        final HashSet<a1.e_2.c_2> _foreignKeysAnonymousUserEntity = new HashSet<a1.e_2.c_2>(0);
        final HashSet<a1.e_2.e_3> _indicesAnonymousUserEntity = new HashSet<a1.e_2.e_3>(0);
        final a1.e_2 _infoAnonymousUserEntity = new a1.e_2("anonymous_user_entity", _columnsAnonymousUserEntity, _foreignKeysAnonymousUserEntity, _indicesAnonymousUserEntity);
        final a1.e_2 _existingAnonymousUserEntity = a1.e_2.a(db, "anonymous_user_entity");
        if (!_infoAnonymousUserEntity.equals(_existingAnonymousUserEntity)) {
          return new y_2.c_2(false, "anonymous_user_entity(pl.draribex.mobile.data.source.ixdador.db.model.AnonymousUserEntity).\n"
                  + " Expected:\n" + _infoAnonymousUserEntity + "\n"
                  + " Found:\n" + _existingAnonymousUserEntity);
        }
        final HashMap<String, a1.e_2.a_2> _columnsBookmarks = new HashMap<String, a1.e_2.a_2>(5);
        _columnsBookmarks.put("id", new a1.e_2.a_2("id", "INTEGER", true, 1, null, 1));
        // type is the second primary key column, which matches PRIMARY KEY(`id`, `type`).
        _columnsBookmarks.put("type", new a1.e_2.a_2("type", "TEXT", true, 2, null, 1));
        _columnsBookmarks.put("playTime", new a1.e_2.a_2("playTime", "INTEGER", false, 0, null, 1));
        _columnsBookmarks.put("watchedAt", new a1.e_2.a_2("watchedAt", "TEXT", false, 0, null, 1));
        _columnsBookmarks.put("modifiedAt", new a1.e_2.a_2("modifiedAt", "TEXT", true, 0, null, 1));
        final HashSet<a1.e_2.c_2> _foreignKeysBookmarks = new HashSet<a1.e_2.c_2>(0);
        final HashSet<a1.e_2.e_3> _indicesBookmarks = new HashSet<a1.e_2.e_3>(0);
        final a1.e_2 _infoBookmarks = new a1.e_2("bookmarks", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final a1.e_2 _existingBookmarks = a1.e_2.a(db, "bookmarks");
        if (!_infoBookmarks.equals(_existingBookmarks)) {
          return new y_2.c_2(false, "bookmarks(pl.draribex.mobile.data.source.ixdador.db.model.BookmarkEntity).\n"
                  + " Expected:\n" + _infoBookmarks + "\n"
                  + " Found:\n" + _existingBookmarks);
        }
        return new y_2.c_2(true, null);
      }
    }, "300798c968c1316dea86d0193aa0fa6a", "385fc95b44a5ec5733f6c39d633631d6");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(configuration.a)
        .c(configuration.b)
        .b(_openCallback)
        .a();
    final j_2 _helper = configuration.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected q_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these five tables are watched; an added table must be listed here for observers to see
    // its changes.
    return new q_2(this, _shadowTablesMap, _viewTables, "profile","subscriberDetails","notification","anonymous_user_entity","bookmarks");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row and vacuuming blocks, so calling this on the main thread is refused.
    super.assertNotMainThread();
    final i_2 _db = super.getOpenHelper().h0();
    try {
      super.beginTransaction();
      // Defers foreign key checks to commit so profile and subscriberDetails can be emptied in any
      // order.
      _db.L("PRAGMA defer_foreign_keys = TRUE");
      // The deletes run inside one transaction, so an exception leaves every table untouched.
      _db.L("DELETE FROM `profile`");
      _db.L("DELETE FROM `subscriberDetails`");
      _db.L("DELETE FROM `notification`");
      _db.L("DELETE FROM `anonymous_user_entity`");
      _db.L("DELETE FROM `bookmarks`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, in the finally block, so it runs even when
      // a delete failed.
      _db.i0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if one is still open on this
      // connection.
      if (!_db.C0()) {
        _db.L("VACUUM");
      }
    }
  }

  @Override
  protected java.util.Map<Class<?>, java.util.List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, java.util.List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, java.util.List<Class<?>>>();
    // Each DAO's converter needs are checked against the converters the builder supplied.
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubscriberDetailsDao.class, SubscriberDetailsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnonymousUserDao.class, AnonymousUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public java.util.Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public ProfileDao profileDao() {
    // Double-checked lazy creation; the volatile field makes a DAO built by one thread fully
    // visible to the others.
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        // A second check under the lock keeps two threads from each creating their own DAO.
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
