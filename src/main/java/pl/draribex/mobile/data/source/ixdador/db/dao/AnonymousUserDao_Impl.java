/*
 * Stores and reads one anonymous-user record in the anonymous_user_entity table through Room. The
 * constructor prepares an insert-or-replace adapter and a shared delete statement, and the write
 * methods reuse both. Writes run synchronously on the calling thread inside a transaction. The
 * read is deferred into an RxJava Maybe that queries only when subscribed. updateAnonymousUser
 * runs the interface's own default body inside a single transaction.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.draribex.mobile.data.source.ixdador.db.model.AnonymousUserEntity;

import io.reactivex.Maybe;

public final class AnonymousUserDao_Impl implements AnonymousUserDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AnonymousUserEntity> __insertionAdapterOfAnonymousUserEntity;
    private final SharedSQLiteStatement __preparedStmtOfClearTable;

    public AnonymousUserDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfAnonymousUserEntity = new EntityInsertionAdapter<AnonymousUserEntity>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes NULL instead of an id of 0, so an entity whose id is still 0
                // is not stored under the literal key 0. OR REPLACE overwrites a row that clashes
                // on a unique or primary key instead of failing.
                return "INSERT OR REPLACE INTO `anonymous_user_entity` (`id`,`uuid`,`edgeUid`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnonymousUserEntity value) {
                // Bind order must match the placeholders in createQuery: 1 is id, 2 is uuid, 3 is
                // edgeUid. A null uuid or edgeUid is stored as SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getUuid() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUuid());
                }
                if (value.getEdgeUid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEdgeUid());
                }
            }
        };
        this.__preparedStmtOfClearTable = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE from anonymous_user_entity";
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insert(AnonymousUserEntity anonymousUserEntity) {
        // Room's check that this blocking method is not called from inside a suspending
        // transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAnonymousUserEntity.insert(anonymousUserEntity);
            // The insert commits only when this line is reached. If insert throws, endTransaction
            // in the finally block rolls it back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void clearTable() {
        this.__db.assertNotSuspendingTransaction();
        // The shared DELETE is acquired before the transaction and released in finally after it
        // ends, so the next caller can reuse the same compiled statement even when the delete
        // throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfClearTable.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearTable.release(stmt);
        }
    }

    @Override
    public Maybe<AnonymousUserEntity> getAnonymousUser() {
        // The query is acquired once here and reused by every subscription. finalize returns it to
        // Room's pool only once the callable is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM anonymous_user_entity LIMIT 1", 0);
        return Maybe.fromCallable(new Callable<AnonymousUserEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public AnonymousUserEntity call() {
                AnonymousUserEntity _result = null;
                // The query runs each time the Maybe is subscribed, not when getAnonymousUser is
                // called. The cursor is closed in finally, even if a column lookup throws.
                Cursor _cursor = DBUtil.query(AnonymousUserDao_Impl.this.__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if the result lacks one of these columns, so a
                    // schema without them fails here rather than producing a half-filled entity.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
                    int _cursorIndexOfEdgeUid = CursorUtil.getColumnIndexOrThrow(_cursor, "edgeUid");
                    // An empty table leaves _result null, which Maybe.fromCallable turns into
                    // an empty Maybe (completes without a value).
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpUuid = _cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid);
                        _result = new AnonymousUserEntity(_tmpId, _tmpUuid, _cursor.isNull(_cursorIndexOfEdgeUid) ? null : _cursor.getString(_cursorIndexOfEdgeUid));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void updateAnonymousUser(AnonymousUserEntity anonymousUserEntity) {
        this.__db.beginTransaction();
        try {
            // Whatever the interface's default body does runs inside this one transaction. Its
            // statements commit together or, on an exception, are rolled back together.
            AnonymousUserDao.DefaultImpls.updateAnonymousUser(this, anonymousUserEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
