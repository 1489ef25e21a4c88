/*
 * Stores and reads subscriber detail rows in the subscriberDetails table through Room, with
 * blocking writes, RxJava Completable writes and an Observable read. The constructor builds one
 * insertion adapter and one shared delete statement against the same database, and every write
 * below uses one of them. Each write runs in its own transaction, which commits only if
 * setTransactionSuccessful is reached before endTransaction, so a thrown exception rolls the
 * change back. deleteAndInsert wraps the superclass's version in one outer transaction, and getAll
 * re-runs its query whenever Room reports that the table has changed.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity;

@SuppressWarnings("WeakerAccess")
public final class SubscriberDetailsDao_Impl extends SubscriberDetailsDao {
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so an entity that clashes with an existing row on a unique
   * constraint replaces that row instead of making the insert fail.
   */
  private final EntityInsertionAdapter<SubscriberDetailsEntity> __insertionAdapterOfSubscriberDetailsEntity;

  /**
   * Pooled statement that is reused across calls; each use must acquire it and release it
   * afterwards, as both delete methods do.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriberDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberDetailsEntity = new EntityInsertionAdapter<SubscriberDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `subscriberDetails` (`id`,`firstName`,`email`,`logoutUri`,`activeProfileId`,`cardLastDigits`,`phone`,`crmPaymentSystem`,`isTester`,`statusMissingAgreements`,`statusSuspended`,`adBreakFree`,`securedAccess`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriberDetailsEntity value) {
        // Placeholders are 1-based and follow the column order in createQuery, so adding or
        // reordering a column means changing both places together.
        stmt.bindLong(1, value.getId());
        // Nullable strings are bound with bindNull when absent instead of passing null to
        // bindString.
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getLogoutUri() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoutUri());
        }
        stmt.bindLong(5, value.getActiveProfileId());
        if (value.getCardLastDigits() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCardLastDigits());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhone());
        }
        if (value.getCrmPaymentSystem() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCrmPaymentSystem());
        }
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 or 0; getAll reads any nonzero
        // value back as true.
        _tmp = value.isTester() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getStatusMissingAgreements() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getStatusSuspended() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAdBreakFree() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSecuredAccess() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subscriberDetails";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps directly to an int, String or boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSync(final SubscriberDetailsEntity data) {
    // Room rejects this blocking call while a suspending transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriberDetailsEntity.insert(data);
      // Marks the transaction as committed; if insert throws, this line is skipped and
      // endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSync() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsert(final SubscriberDetailsEntity data) {
    // One outer transaction around the superclass's steps makes them commit or roll back as a
    // single unit.
    __db.beginTransaction();
    try {
      super.deleteAndInsert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected Completable insert(final SubscriberDetailsEntity data) {
    // Deferred: nothing reaches the database until subscription, and every new subscription runs
    // the insert again on the subscriber's scheduler.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscriberDetailsEntity.insert(data);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    // Deferred like insert: each subscription runs one DELETE of all rows in its own transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<List<SubscriberDetailsEntity>> getAll() {
    final String _sql = "SELECT * FROM subscriberDetails";
    // The query takes 0 bind arguments and comes from Room's pool; it is released only in the
    // callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the subscriberDetails table; after each reported change the callable runs again and
    // emits a new full list.
    return RxRoom.createObservable(__db, false, new String[]{"subscriberDetails"}, new Callable<List<SubscriberDetailsEntity>>() {
      @Override
      public List<SubscriberDetailsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run and throw if a column is missing, so
          // the order of columns in SELECT * does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLogoutUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoutUri");
          final int _cursorIndexOfActiveProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeProfileId");
          final int _cursorIndexOfCardLastDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "cardLastDigits");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCrmPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "crmPaymentSystem");
          final int _cursorIndexOfIsTester = CursorUtil.getColumnIndexOrThrow(_cursor, "isTester");
          final int _cursorIndexOfStatusMissingAgreements = CursorUtil.getColumnIndexOrThrow(_cursor, "statusMissingAgreements");
          final int _cursorIndexOfStatusSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "statusSuspended");
          final int _cursorIndexOfAdBreakFree = CursorUtil.getColumnIndexOrThrow(_cursor, "adBreakFree");
          final int _cursorIndexOfSecuredAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "securedAccess");
          // Sized to the row count; an empty table gives an empty list, not null.
          final List<SubscriberDetailsEntity> _result = new ArrayList<SubscriberDetailsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriberDetailsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLogoutUri;
            if (_cursor.isNull(_cursorIndexOfLogoutUri)) {
              _tmpLogoutUri = null;
            } else {
              _tmpLogoutUri = _cursor.getString(_cursorIndexOfLogoutUri);
            }
            final int _tmpActiveProfileId;
            _tmpActiveProfileId = _cursor.getInt(_cursorIndexOfActiveProfileId);
            final String _tmpCardLastDigits;
            if (_cursor.isNull(_cursorIndexOfCardLastDigits)) {
              _tmpCardLastDigits = null;
            } else {
              _tmpCardLastDigits = _cursor.getString(_cursorIndexOfCardLastDigits);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpCrmPaymentSystem;
            if (_cursor.isNull(_cursorIndexOfCrmPaymentSystem)) {
              _tmpCrmPaymentSystem = null;
            } else {
              _tmpCrmPaymentSystem = _cursor.getString(_cursorIndexOfCrmPaymentSystem);
            }
            final boolean _tmpIsTester;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsTester);
            // Turns the stored integer back into a boolean: 1 becomes true and 0 becomes false.
            _tmpIsTester = _tmp != 0;
            final boolean _tmpStatusMissingAgreements;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfStatusMissingAgreements);
            _tmpStatusMissingAgreements = _tmp_1 != 0;
            final boolean _tmpStatusSuspended;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfStatusSuspended);
            _tmpStatusSuspended = _tmp_2 != 0;
            final boolean _tmpAdBreakFree;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAdBreakFree);
            _tmpAdBreakFree = _tmp_3 != 0;
            final boolean _tmpSecuredAccess;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSecuredAccess);
            _tmpSecuredAccess = _tmp_4 != 0;
            // Arguments must follow the entity constructor's parameter order, which matches the
            // column order used for inserts.
            _item = new SubscriberDetailsEntity(_tmpId,_tmpFirstName,_tmpEmail,_tmpLogoutUri,_tmpActiveProfileId,_tmpCardLastDigits,_tmpPhone,_tmpCrmPaymentSystem,_tmpIsTester,_tmpStatusMissingAgreements,_tmpStatusSuspended,_tmpAdBreakFree,_tmpSecuredAccess);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
