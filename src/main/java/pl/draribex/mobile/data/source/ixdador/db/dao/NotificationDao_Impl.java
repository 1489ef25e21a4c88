/*
 * Stores, deletes and reads notification rows through Room, and hands each operation back as an
 * RxJava type. Writes return Completables that do nothing until subscribed and then run one
 * statement inside a transaction on the shared database. Reads return Observables that Room
 * re-runs whenever the notification table is invalidated, and getAll emits rows newest first by
 * received_at. The constructor builds the insertion adapter and the delete statement once, and
 * every call reuses them. Each read instead acquires its own pooled query as soon as the method is
 * called, not when it is subscribed.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.draribex.mobile.data.source.ixdador.db.model.NotificationEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

public final class NotificationDao_Impl implements NotificationDao {
    /**
     * Database that every operation runs against. Each write opens and closes its own transaction
     * here.
     */
    private final RoomDatabase __db;
    /**
     * Built once. It turns a NotificationEntity into a bound INSERT OR REPLACE statement and
     * executes it.
     */
    private final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;
    /**
     * A single compiled DELETE shared across calls. Each use must acquire it and later release it
     * so the next call can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public NotificationDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif sends an id of 0 as NULL, so 0 itself is never written into the id
                // column. Any other id, such as 7, goes in unchanged. OR REPLACE makes a
                // conflicting row be replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `notification` (`id`,`title`,`body`,`iconUrl`,`isExpandable`,`expandedImageUrl`,`click_action`,`received_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            // Placeholder positions follow the column list in the INSERT: 1 is id and 8 is
            // received_at. Each nullable string is bound as NULL when absent, so a missing title
            // stores NULL rather than an empty string.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, NotificationEntity notificationEntity) {
                supportSQLiteStatement.bindLong(1, notificationEntity.getId());
                if (notificationEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, notificationEntity.getTitle());
                }
                if (notificationEntity.getBody() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, notificationEntity.getBody());
                }
                if (notificationEntity.getIconUrl() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, notificationEntity.getIconUrl());
                }
                // The flag is stored as 1 or 0. getAll reads any nonzero value back as true.
                supportSQLiteStatement.bindLong(5, notificationEntity.isExpandable() ? 1L : 0L);
                if (notificationEntity.getExpandedImageUrl() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, notificationEntity.getExpandedImageUrl());
                }
                if (notificationEntity.getClickAction() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, notificationEntity.getClickAction());
                }
                // The timestamp is stored as a plain long, and getAll sorts on it in descending
                // order.
                supportSQLiteStatement.bindLong(8, notificationEntity.getReceivedAt());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification WHERE id = ?";
            }
        };
    }

    /**
     * No type converters are needed, because every column here binds as a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable delete(final int i) {
        // fromCallable defers the work until subscription, and each new subscription deletes
        // again. The id is captured when delete is called.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement acquire = NotificationDao_Impl.this.__preparedStmtOfDelete.acquire();
                // The id goes into the statement's only placeholder, so `delete(5)` removes the
                // row whose id is 5. If no row matches, nothing is removed and no error is raised.
                acquire.bindLong(1, i);
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    // If this throws, setTransactionSuccessful is skipped and endTransaction rolls
                    // the delete back.
                    acquire.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    // The transaction ends before the statement is released. Both steps sit in
                    // finally, so they happen even when the delete fails.
                    NotificationDao_Impl.this.__db.endTransaction();
                    NotificationDao_Impl.this.__preparedStmtOfDelete.release(acquire);
                }
            }
        });
    }

    @Override
    public Observable<List<NotificationEntity>> getAll() {
        // The query is taken from Room's pool when getAll is called, not when it is subscribed. It
        // is given back only in the callable's finalize.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY received_at DESC", 0);
        // The false flag means the read runs outside a transaction. Listing "notification" makes
        // Room re-run the callable and emit a fresh list after any write to that table.
        return RxRoom.createObservable(this.__db, false, new String[]{"notification"}, new Callable<List<NotificationEntity>>() {
            @Override
            public List<NotificationEntity> call() throws Exception {
                boolean z;
                Cursor query = DBUtil.query(NotificationDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "body");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "iconUrl");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "isExpandable");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "expandedImageUrl");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "click_action");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "received_at");
                    // The list is presized to the cursor's row count, so an empty table yields an
                    // empty list rather than null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // The id is written with bindLong but read back as an int.
                        int i = query.getInt(columnIndexOrThrow);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        // Any nonzero stored value reads as true, which mirrors the 1/0 written by
                        // the insertion adapter.
                        if (query.getInt(columnIndexOrThrow5) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        // The constructor arguments follow column order: id, title, body, iconUrl,
                        // the expandable flag, expandedImageUrl, click_action and received_at.
                        arrayList.add(new NotificationEntity(i, string, string2, string3, z, query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.getLong(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed even if a column lookup or read throws. The pooled
                    // query itself stays held for later re-runs.
                    query.close();
                }
            }

            // Returns the pooled query once the observable's callable is collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Completable insert(final NotificationEntity notificationEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    // The single INSERT OR REPLACE runs inside the transaction, so a failure
                    // leaves the table untouched.
                    NotificationDao_Impl.this.__insertionAdapterOfNotificationEntity.insert(notificationEntity);
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Observable<Integer> trackCount() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notification", 0);
        return RxRoom.createObservable(this.__db, false, new String[]{"notification"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num = null;
                Cursor query = DBUtil.query(NotificationDao_Impl.this.__db, acquire, false, null);
                try {
                    // COUNT(*) always yields one row, even for an empty table. An empty table
                    // therefore emits 0, and the null branch is not reached for this query.
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }
}
