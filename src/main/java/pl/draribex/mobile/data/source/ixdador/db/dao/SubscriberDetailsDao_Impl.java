package pl.draribex.mobile.data.source.ixdador.db.dao;

import a1.a_2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import c1.m_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.draribex.mobile.data.source.ixdador.db.model.SubscriberDetailsEntity;

import wa.b_2;
import wa.o_2;

@SuppressWarnings("WeakerAccess")
public final class SubscriberDetailsDao_Impl extends SubscriberDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SubscriberDetailsEntity> __insertionAdapterOfSubscriberDetailsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriberDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberDetailsEntity = new EntityInsertionAdapter<SubscriberDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row whose id already exists is overwritten rather than
        // rejected, so repeated inserts of the same subscriber never fail on the key.
        return "INSERT OR REPLACE INTO `subscriberDetails` (`id`,`firstName`,`email`,`logoutUri`,`activeProfileId`,`cardLastDigits`,`phone`,`crmPaymentSystem`,`isTester`,`statusMissingAgreements`,`statusSuspended`,`adBreakFree`,`securedAccess`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(m_2 stmt, SubscriberDetailsEntity value) {
        // Placeholders are 1-based and must follow the column order in the INSERT text above;
        // moving a column there means renumbering every bind here.
        stmt.v(1, value.getId());
        // Nullable text columns get an explicit SQL NULL instead of a string, so null fields
        // survive a round trip.
        if (value.getFirstName() == null) {
          stmt.w0(2);
        } else {
          stmt.k(2, value.getFirstName());
        }
        if (value.getEmail() == null) {
          stmt.w0(3);
        } else {
          stmt.k(3, value.getEmail());
        }
        if (value.getLogoutUri() == null) {
          stmt.w0(4);
        } else {
          stmt.k(4, value.getLogoutUri());
        }
        stmt.v(5, value.getActiveProfileId());
        if (value.getCardLastDigits() == null) {
          stmt.w0(6);
        } else {
          stmt.k(6, value.getCardLastDigits());
        }
        if (value.getPhone() == null) {
          stmt.w0(7);
        } else {
          stmt.k(7, value.getPhone());
        }
        if (value.getCrmPaymentSystem() == null) {
          stmt.w0(8);
        } else {
          stmt.k(8, value.getCrmPaymentSystem());
        }
        final int _tmp;
        // Booleans are stored as 0 or 1 integers; getAll turns any nonzero value back into true.
        _tmp = value.isTester() ? 1 : 0;
        stmt.v(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getStatusMissingAgreements() ? 1 : 0;
        stmt.v(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getStatusSuspended() ? 1 : 0;
        stmt.v(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getAdBreakFree() ? 1 : 0;
        stmt.v(12, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSecuredAccess() ? 1 : 0;
        stmt.v(13, _tmp_4);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSync(final SubscriberDetailsEntity data) {
    // This blocking variant refuses to run inside a suspending transaction; it runs on the
    // caller's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubscriberDetailsEntity.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSync() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and handed back in finally, even when
    // execution throws, so later callers can reuse it.
    final m_2 _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.P();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAndInsert(final SubscriberDetailsEntity data) {
    __db.beginTransaction();
    try {
      // The inherited delete-then-insert runs inside this one transaction, so readers never see an
      // empty table between the two steps, and a failure rolls both back.
      super.deleteAndInsert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected b_2 insert(final SubscriberDetailsEntity data) {
    // Nothing touches the database until the returned object is subscribed; each subscription runs
    // the insert again.
    return b_2.y(new Callable<Void>() {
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
  public b_2 deleteAll() {
    // Deferred like insert: the delete runs per subscription, and the shared statement is released
    // after each run.
    return b_2.y(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final m_2 _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.P();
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
  public o_2<List<SubscriberDetailsEntity>> getAll() {
    final String _sql = "SELECT * FROM subscriberDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is tied to the subscriberDetails table, so writes to that table make the stream
    // emit a fresh list.
    return RxRoom.a(__db, false, new String[]{"subscriberDetails"}, new Callable<List<SubscriberDetailsEntity>>() {
      @Override
      public List<SubscriberDetailsEntity> call() throws Exception {
        // A table with no rows gives an empty list, not null.
        final Cursor _cursor = a1.b_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.d(_cursor, "id");
          final int _cursorIndexOfFirstName = a_2.d(_cursor, "firstName");
          final int _cursorIndexOfEmail = a_2.d(_cursor, "email");
          final int _cursorIndexOfLogoutUri = a_2.d(_cursor, "logoutUri");
          final int _cursorIndexOfActiveProfileId = a_2.d(_cursor, "activeProfileId");
          final int _cursorIndexOfCardLastDigits = a_2.d(_cursor, "cardLastDigits");
          final int _cursorIndexOfPhone = a_2.d(_cursor, "phone");
          final int _cursorIndexOfCrmPaymentSystem = a_2.d(_cursor, "crmPaymentSystem");
          final int _cursorIndexOfIsTester = a_2.d(_cursor, "isTester");
          final int _cursorIndexOfStatusMissingAgreements = a_2.d(_cursor, "statusMissingAgreements");
          final int _cursorIndexOfStatusSuspended = a_2.d(_cursor, "statusSuspended");
          final int _cursorIndexOfAdBreakFree = a_2.d(_cursor, "adBreakFree");
          final int _cursorIndexOfSecuredAccess = a_2.d(_cursor, "securedAccess");
          // The cursor's row count sizes the list up front, so adding rows never grows it.
          final List<SubscriberDetailsEntity> _result = new ArrayList<SubscriberDetailsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriberDetailsEntity _item;
            final int _tmpId;
            // id and activeProfileId are read with no null check; a NULL there would read as 0.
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
            _item = new SubscriberDetailsEntity(_tmpId,_tmpFirstName,_tmpEmail,_tmpLogoutUri,_tmpActiveProfileId,_tmpCardLastDigits,_tmpPhone,_tmpCrmPaymentSystem,_tmpIsTester,_tmpStatusMissingAgreements,_tmpStatusSuspended,_tmpAdBreakFree,_tmpSecuredAccess);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable is garbage collected, because it
        // is rerun on every table change.
        _statement.i();
      }
    });
  }
}
