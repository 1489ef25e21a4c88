/*
 * Persists profile rows through Room and exposes them as RxJava Completables, Singles and
 * Observables, alongside blocking variants that run at once on the calling thread. The constructor
 * builds the statement holders once, and every call reuses them: an INSERT OR REPLACE adapter, an
 * UPDATE OR REPLACE adapter that matches on id, and two shared DELETE statements. Each write runs
 * in its own transaction on the shared database, so a write that throws is rolled back. The Rx
 * writes run only when subscribed. Reads rebuild each ProfileEntity column by column and fill
 * subscriberDetailsId through a setter after the constructor.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.draribex.mobile.data.source.ixdador.db.model.ProfileEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class ProfileDao_Impl implements ProfileDao {
    /**
     * Database shared by all operations. Every transaction begins and ends on it.
     */
    private final RoomDatabase __db;
    /**
     * Builds and executes INSERT OR REPLACE for one entity or for each element of an iterable.
     */
    private final EntityInsertionAdapter<ProfileEntity> __insertionAdapterOfProfileEntity;
    /**
     * Shared statement that empties the whole profile table. Both clearAll and clearAllSync use
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;
    /**
     * Shared DELETE that matches on the id column. deleteProfileByUid binds its int argument to
     * it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteProfileByUid;
    /**
     * Runs the UPDATE statement for an entity, matching the row by that entity's id.
     */
    private final EntityDeletionOrUpdateAdapter<ProfileEntity> __updateAdapterOfProfileEntity;

    public ProfileDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfProfileEntity = new EntityInsertionAdapter<ProfileEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Thirteen placeholders, in column order. Unlike an insert that uses nullif, this
                // one writes the id exactly as given, 0 included. OR REPLACE replaces a
                // conflicting row instead of failing.
                return "INSERT OR REPLACE INTO `profile` (`id`,`name`,`uid`,`color`,`token`,`avatar_uri`,`avatar_id`,`kids`,`createdAt`,`parentalControl`,`securedAccess`,`rating`,`subscriberDetailsId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ProfileEntity profileEntity) {
                supportSQLiteStatement.bindLong(1, (long) profileEntity.getId());
                if (profileEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, profileEntity.getName());
                }
                if (profileEntity.getUid() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, profileEntity.getUid());
                }
                if (profileEntity.getColor() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, profileEntity.getColor());
                }
                if (profileEntity.getToken() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, profileEntity.getToken());
                }
                if (profileEntity.getAvatarUri() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, profileEntity.getAvatarUri());
                }
                supportSQLiteStatement.bindLong(7, (long) profileEntity.getAvatarId());
                // kids true becomes 1 and false becomes 0. The reads turn any nonzero value back
                // into true.
                supportSQLiteStatement.bindLong(8, profileEntity.getKids() ? 1 : 0);
                if (profileEntity.getCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, profileEntity.getCreatedAt());
                }
                supportSQLiteStatement.bindLong(10, profileEntity.getParentalControl() ? 1 : 0);
                supportSQLiteStatement.bindLong(11, profileEntity.getSecuredAccess() ? 1 : 0);
                supportSQLiteStatement.bindLong(12, (long) profileEntity.getRating());
                supportSQLiteStatement.bindLong(13, (long) profileEntity.getSubscriberDetailsId());
            }
        };
        this.__updateAdapterOfProfileEntity = new EntityDeletionOrUpdateAdapter<ProfileEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // The SET list repeats every column, id included. The fourteenth placeholder in
                // the WHERE clause picks which row is rewritten.
                return "UPDATE OR REPLACE `profile` SET `id` = ?,`name` = ?,`uid` = ?,`color` = ?,`token` = ?,`avatar_uri` = ?,`avatar_id` = ?,`kids` = ?,`createdAt` = ?,`parentalControl` = ?,`securedAccess` = ?,`rating` = ?,`subscriberDetailsId` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ProfileEntity profileEntity) {
                supportSQLiteStatement.bindLong(1, (long) profileEntity.getId());
                if (profileEntity.getName() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, profileEntity.getName());
                }
                if (profileEntity.getUid() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, profileEntity.getUid());
                }
                if (profileEntity.getColor() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, profileEntity.getColor());
                }
                if (profileEntity.getToken() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, profileEntity.getToken());
                }
                if (profileEntity.getAvatarUri() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, profileEntity.getAvatarUri());
                }
                supportSQLiteStatement.bindLong(7, (long) profileEntity.getAvatarId());
                supportSQLiteStatement.bindLong(8, profileEntity.getKids() ? 1 : 0);
                if (profileEntity.getCreatedAt() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, profileEntity.getCreatedAt());
                }
                supportSQLiteStatement.bindLong(10, profileEntity.getParentalControl() ? 1 : 0);
                supportSQLiteStatement.bindLong(11, profileEntity.getSecuredAccess() ? 1 : 0);
                supportSQLiteStatement.bindLong(12, (long) profileEntity.getRating());
                supportSQLiteStatement.bindLong(13, (long) profileEntity.getSubscriberDetailsId());
                // The WHERE key is taken from the same entity as the SET values, so this adapter
                // cannot move a row to a different id.
                supportSQLiteStatement.bindLong(14, (long) profileEntity.getId());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from profile";
            }
        };
        this.__preparedStmtOfDeleteProfileByUid = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE from profile WHERE id == ?";
            }
        };
    }

    /**
     * No type converters are needed, because every profile column binds as a long or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable clearAll() {
        // Deferred until subscribed. Each subscription empties the table again.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement acquire = ProfileDao_Impl.this.__preparedStmtOfClearAll.acquire();
                ProfileDao_Impl.this.__db.beginTransaction();
                try {
                    // If the delete throws, setTransactionSuccessful is skipped and endTransaction
                    // rolls it back.
                    acquire.executeUpdateDelete();
                    ProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    // The transaction ends before the shared statement is released. Both steps run
                    // even on failure.
                    ProfileDao_Impl.this.__db.endTransaction();
                    ProfileDao_Impl.this.__preparedStmtOfClearAll.release(acquire);
                }
            }
        });
    }

    @Override
    public void clearAllSync() {
        // Lets Room reject this blocking call when it is made from inside a suspending
        // transaction. Otherwise the work runs immediately on the current thread.
        this.__db.assertNotSuspendingTransaction();
        // The same shared statement as clearAll. Acquire and release bracket its use so the two
        // methods do not hold it at once.
        SupportSQLiteStatement acquire = this.__preparedStmtOfClearAll.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearAll.release(acquire);
        }
    }

    @Override
    public void deleteAllAndInsert(List<ProfileEntity> list) {
        // This outer transaction wraps the interface's default body. Whatever that body writes
        // commits together, or rolls back together if it throws.
        this.__db.beginTransaction();
        try {
            // The default implementation receives this DAO, so its own calls come back through
            // this class inside the open transaction.
            ProfileDao.DefaultImpls.deleteAllAndInsert(this, list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Completable deleteProfileByUid(final int i) {
        // Deferred until subscribed. The int argument is captured when the method is called.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement acquire = ProfileDao_Impl.this.__preparedStmtOfDeleteProfileByUid.acquire();
                // The value is matched against the id column, so `deleteProfileByUid(3)` deletes
                // the row whose id is 3. If no row matches, nothing is deleted and no error is
                // raised.
                acquire.bindLong(1, (long) i);
                ProfileDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProfileDao_Impl.this.__db.endTransaction();
                    // The statement is released in finally so the next delete can reuse it even
                    // after a failure.
                    ProfileDao_Impl.this.__preparedStmtOfDeleteProfileByUid.release(acquire);
                }
            }
        });
    }

    @Override
    public Single<ProfileEntity> getProfileByUid(String str) {
        // The pooled query is acquired with one argument slot and bound right away. Later
        // subscriptions therefore reuse the uid given here.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE uid == ?", 1);
        // A null uid is bound as NULL. In SQL, `uid == NULL` is never true, so this case always
        // ends in EmptyResultSetException.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // createSingle runs the callable once per subscription and does not track the table. Later
        // changes are not emitted.
        return RxRoom.createSingle(new Callable<ProfileEntity>() {
            @Override
            public ProfileEntity call() throws Exception {
                ProfileEntity profileEntity;
                Cursor query = DBUtil.query(ProfileDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "color");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "token");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "avatar_uri");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "kids");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "parentalControl");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "securedAccess");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "rating");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "subscriberDetailsId");
                    // Only the first matching row is used. Any further rows with the same uid are
                    // ignored.
                    if (query.moveToFirst()) {
                        // Twelve constructor arguments follow column order from id to rating.
                        // Nullable strings come back as null when the column is NULL.
                        ProfileEntity profileEntity2 = new ProfileEntity(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4), query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.getInt(columnIndexOrThrow7), query.getInt(columnIndexOrThrow8) != 0, !query.isNull(columnIndexOrThrow9) ? query.getString(columnIndexOrThrow9) : null, query.getInt(columnIndexOrThrow10) != 0, query.getInt(columnIndexOrThrow11) != 0, query.getInt(columnIndexOrThrow12));
                        // subscriberDetailsId is not a constructor argument, so it is set after
                        // the entity is built.
                        profileEntity2.setSubscriberDetailsId(query.getInt(columnIndexOrThrow13));
                        profileEntity = profileEntity2;
                    } else {
                        profileEntity = null;
                    }
                    // No row leaves profileEntity null. A Single cannot emit null, so that case
                    // becomes an error.
                    if (profileEntity != null) {
                        return profileEntity;
                    }
                    // The error message carries the SQL text of the pooled query, to show which
                    // lookup came back empty.
                    throw new EmptyResultSetException("Query returned empty result set: " + acquire.getSql());
                } finally {
                    // The cursor closes even when the empty result throws.
                    query.close();
                }
            }

            // Returns the pooled query once the single's callable is collected.
            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Completable insert(final ProfileEntity profileEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ProfileDao_Impl.this.__db.beginTransaction();
                try {
                    // A single INSERT OR REPLACE inside the transaction. A failure leaves the
                    // table untouched.
                    ProfileDao_Impl.this.__insertionAdapterOfProfileEntity.insert(profileEntity);
                    ProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProfileDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insertAll(final List<ProfileEntity> list) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ProfileDao_Impl.this.__db.beginTransaction();
                try {
                    // Each element is inserted in turn within one transaction, so either the whole
                    // list is stored or none of it is. An empty list commits without changes.
                    ProfileDao_Impl.this.__insertionAdapterOfProfileEntity.insert((Iterable) list);
                    ProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    ProfileDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public void insertAllSync(List<ProfileEntity> list) {
        // The blocking counterpart of insertAll. It runs at once on the calling thread after
        // Room's suspending-transaction check.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A profile whose id repeats within the list is replaced by the later element, because
            // the adapter uses INSERT OR REPLACE.
            this.__insertionAdapterOfProfileEntity.insert((Iterable) list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Observable<List<ProfileEntity>> trackAllProfiles() {
        // Without ORDER BY, rows come in whatever order SQLite returns them.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * from profile", 0);
        // Room re-runs the callable and emits a fresh list after any write to the profile table.
        // The false flag keeps the read outside a transaction.
        return RxRoom.createObservable(this.__db, false, new String[]{"profile"}, new Callable<List<ProfileEntity>>() {
            @Override
            public List<ProfileEntity> call() throws Exception {
                boolean z;
                boolean z2;
                boolean z3;
                Cursor query = DBUtil.query(ProfileDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "uid");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "color");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "token");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "avatar_uri");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "avatar_id");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "kids");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "createdAt");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "parentalControl");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "securedAccess");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "rating");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "subscriberDetailsId");
                    // The list is sized to the row count, so an empty table emits an empty list.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        int i = query.getInt(columnIndexOrThrow);
                        String string = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string2 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        String string3 = query.isNull(columnIndexOrThrow4) ? null : query.getString(columnIndexOrThrow4);
                        String string4 = query.isNull(columnIndexOrThrow5) ? null : query.getString(columnIndexOrThrow5);
                        String string5 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        int i2 = query.getInt(columnIndexOrThrow7);
                        // Each flag column reads true for any nonzero value, matching the 1/0
                        // written by both adapters.
                        if (query.getInt(columnIndexOrThrow8) != 0) {
                            z = true;
                        } else {
                            z = false;
                        }
                        String string6 = query.isNull(columnIndexOrThrow9) ? null : query.getString(columnIndexOrThrow9);
                        if (query.getInt(columnIndexOrThrow10) != 0) {
                            z2 = true;
                        } else {
                            z2 = false;
                        }
                        if (query.getInt(columnIndexOrThrow11) != 0) {
                            z3 = true;
                        } else {
                            z3 = false;
                        }
                        int i5 = query.getInt(columnIndexOrThrow12);
                        // Built with the same twelve-argument order as getProfileByUid.
                        // subscriberDetailsId is filled on the next line.
                        ProfileEntity profileEntity = new ProfileEntity(i, string, string2, string3, string4, string5, i2, z, string6, z2, z3, i5);
                        profileEntity.setSubscriberDetailsId(query.getInt(columnIndexOrThrow13));
                        arrayList.add(profileEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor closes after every run. The pooled query stays held for later
                    // re-runs.
                    query.close();
                }
            }

            @Override
            protected void finalize() {
                acquire.release();
            }
        });
    }

    @Override
    public Completable update(final ProfileEntity profileEntity) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                ProfileDao_Impl.this.__db.beginTransaction();
                try {
                    // handle binds the entity and runs the UPDATE. Its affected-row count is
                    // discarded, so a missing row still completes normally.
                    ProfileDao_Impl.this.__updateAdapterOfProfileEntity.handle(profileEntity);
                    ProfileDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    // The transaction ends in finally. A thrown update is rolled back and its
                    // exception reaches the Completable's subscriber.
                    ProfileDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }
}
