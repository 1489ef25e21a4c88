/*
 * Persists bookmarks, identified by product id together with bookmark type, in the bookmarks table
 * and exposes them to Kotlin coroutines. Writes are suspend functions that CoroutinesRoom.execute
 * runs, each wrapped in an explicit transaction. Reads return Flows from
 * CoroutinesRoom.createFlow, which rerun their query whenever the bookmarks table changes. Each
 * path maps BookmarkType to and from its constant name with the two private methods, and converts
 * timestamps with one shared ZonedDateTimeConverter. Adapters and shared statements are built once
 * in the constructor and reused by every call.
 */
package pl.draribex.mobile.data.source.ixdador.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.bookmark.Bookmark;
import converter.ZonedDateTimeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import pl.draribex.mobile.data.source.ixdador.db.model.BookmarkEntity;

import org.threeten.bp.ZonedDateTime;

public final class BookmarkDao_Impl implements BookmarkDao {
    /**
     * A single converter instance turns watchedAt and modifiedAt into column strings when binding
     * and back into ZonedDateTime when reading.
     */
    private final ZonedDateTimeConverter __zonedDateTimeConverter = new ZonedDateTimeConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<BookmarkEntity> __insertionAdapterOfBookmarkEntity;
    private final EntityDeletionOrUpdateAdapter<BookmarkEntity> __updateAdapterOfBookmarkEntity;
    private final SharedSQLiteStatement __preparedStmtOfClear;
    private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

    public BookmarkDao_Impl(RoomDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(db) {
            @Override
            public String createQuery() {
                // There is no nullif here, so the product id is stored exactly as given. OR
                // REPLACE overwrites a row that clashes on a unique or primary key, so inserting
                // an existing bookmark replaces it rather than failing.
                return "INSERT OR REPLACE INTO `bookmarks` (`id`,`type`,`playTime`,`watchedAt`,`modifiedAt`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
                // Bind order is 1 id, 2 type name, 3 playTime, 4 watchedAt string, 5 modifiedAt
                // string. A null type, playTime or converted time is stored as SQL NULL.
                stmt.bindLong(1, value.getProductId());
                if (value.getBookmarkType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, BookmarkDao_Impl.this.__Type_enumToString(value.getBookmarkType()));
                }
                if (value.getPlayTime() == null) {
                    stmt.bindNull(3);
                } else {
                    // playTime is an Integer. It is bound through intValue and read back with
                    // getInt, so it round-trips within int range.
                    stmt.bindLong(3, value.getPlayTime().intValue());
                }
                String _tmp = BookmarkDao_Impl.this.__zonedDateTimeConverter.fromZonedDateTime(value.getWatchedAt());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                String _tmp2 = BookmarkDao_Impl.this.__zonedDateTimeConverter.fromZonedDateTime(value.getModifiedAt());
                if (_tmp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp2);
                }
            }
        };
        this.__updateAdapterOfBookmarkEntity = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(db) {
            @Override
            public String createQuery() {
                // The row is located by its id and type (parameters 6 and 7), and every column,
                // including those two, is rewritten from the entity. OR ABORT makes a constraint
                // violation fail the statement. A null type puts NULL into `type = ?`, which
                // matches no row, so nothing is updated.
                return "UPDATE OR ABORT `bookmarks` SET `id` = ?,`type` = ?,`playTime` = ?,`watchedAt` = ?,`modifiedAt` = ? WHERE `id` = ? AND `type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
                stmt.bindLong(1, value.getProductId());
                if (value.getBookmarkType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, BookmarkDao_Impl.this.__Type_enumToString(value.getBookmarkType()));
                }
                if (value.getPlayTime() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getPlayTime().intValue());
                }
                String _tmp = BookmarkDao_Impl.this.__zonedDateTimeConverter.fromZonedDateTime(value.getWatchedAt());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                String _tmp2 = BookmarkDao_Impl.this.__zonedDateTimeConverter.fromZonedDateTime(value.getModifiedAt());
                if (_tmp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp2);
                }
                // Parameters 6 and 7 repeat the entity's own id and type for the WHERE clause. An
                // entity can therefore only rewrite the row that already carries that same id and
                // type.
                stmt.bindLong(6, value.getProductId());
                if (value.getBookmarkType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, BookmarkDao_Impl.this.__Type_enumToString(value.getBookmarkType()));
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM bookmarks";
            }
        };
        this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes only rows matching both id and type. The same product id stored under
                // another type is kept.
                return "DELETE FROM bookmarks WHERE id = ? AND type = ?";
            }
        };
    }

    /**
     * Maps each enum constant to its own name, which is the text kept in the type column; null
     * stays null. A constant without a case here reaches the default and throws.
     */
    private String __Type_enumToString(Bookmark.BookmarkType _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case FAVOURITE:
                return "FAVOURITE";
            case WATCHED:
                return "WATCHED";
            case PLAYLIST:
                return "PLAYLIST";
            case SEARCH:
                return "SEARCH";
            case UNDEFINED:
                return "UNDEFINED";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Inverse of __Type_enumToString, and the match is case-sensitive. Stored text outside the
     * five names, such as "favourite" in lower case, throws IllegalArgumentException from inside
     * the reading query.
     */
    private Bookmark.BookmarkType __Type_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "FAVOURITE":
                return Bookmark.BookmarkType.FAVOURITE;
            case "WATCHED":
                return Bookmark.BookmarkType.WATCHED;
            case "PLAYLIST":
                return Bookmark.BookmarkType.PLAYLIST;
            case "SEARCH":
                return Bookmark.BookmarkType.SEARCH;
            case "UNDEFINED":
                return Bookmark.BookmarkType.UNDEFINED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Lists no converter classes; the converter this class uses is created in its own field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertBookmark(final BookmarkEntity bookmark, Continuation<? super Unit> continuation) {
        // true runs the block as a transactional write off the caller's thread, and the caller
        // suspends until it finishes. The explicit begin and end pair then commits the insert, or
        // rolls it back if the insert throws.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    BookmarkDao_Impl.this.__insertionAdapterOfBookmarkEntity.insert(bookmark);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertBookmarks(final List<BookmarkEntity> bookmarks, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    // Every entity in the list is inserted in one transaction. An exception part
                    // way through therefore rolls back the earlier rows of the batch as well. An
                    // empty list inserts nothing.
                    BookmarkDao_Impl.this.__insertionAdapterOfBookmarkEntity.insert(bookmarks);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateBookmark(final BookmarkEntity bookmark, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    // handle updates the row matched by the entity's id and type. If no row
                    // matches, nothing changes and no error is raised.
                    BookmarkDao_Impl.this.__updateAdapterOfBookmarkEntity.handle(bookmark);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateBookmarks(final List<BookmarkEntity> bookmarks, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    // handleMultiple updates each entity within this one transaction, so a failure
                    // on any of them rolls back all of them.
                    BookmarkDao_Impl.this.__updateAdapterOfBookmarkEntity.handleMultiple(bookmarks);
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in finally after it ends. This
                // returns the shared DELETE for reuse even if the delete throws.
                SupportSQLiteStatement stmt = BookmarkDao_Impl.this.__preparedStmtOfClear.acquire();
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                    BookmarkDao_Impl.this.__preparedStmtOfClear.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<BookmarkEntity>> getBookmarks() {
        // One query object serves every emission of this Flow. It goes back to Room's pool only in
        // finalize, once the callable is garbage collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks", 0);
        // The table name tells Room what to observe. Any committed write to bookmarks, including
        // the ones in this class, reruns call() and emits a fresh list.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmarks"}, new Callable<List<BookmarkEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BookmarkEntity> call() {
                Cursor _cursor = DBUtil.query(BookmarkDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
                    int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
                    int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
                    // Sized from the row count, so an empty table yields an empty list, never
                    // null.
                    List<BookmarkEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The id is read as int although it is bound with bindLong, matching the
                        // int product id the entity holds.
                        int _tmpProductId = _cursor.getInt(_cursorIndexOfId);
                        // A NULL type column reaches __Type_stringToEnum as null and becomes a
                        // null type. Unknown text throws instead.
                        Bookmark.BookmarkType _tmpBookmarkType = BookmarkDao_Impl.this.__Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        Integer _tmpPlayTime = _cursor.isNull(_cursorIndexOfPlayTime) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayTime));
                        // Each nullable column is checked with isNull first, so a NULL reaches the
                        // converter or the entity as null rather than as a default value.
                        String _tmp = _cursor.isNull(_cursorIndexOfWatchedAt) ? null : _cursor.getString(_cursorIndexOfWatchedAt);
                        ZonedDateTime _tmpWatchedAt = BookmarkDao_Impl.this.__zonedDateTimeConverter.toZonedDateTime(_tmp);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfModifiedAt) ? null : _cursor.getString(_cursorIndexOfModifiedAt);
                        _result.add(new BookmarkEntity(_tmpProductId, _tmpBookmarkType, _tmpPlayTime, _tmpWatchedAt, BookmarkDao_Impl.this.__zonedDateTimeConverter.toZonedDateTime(_tmp2)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Object deleteBookmark(final int id, final Bookmark.BookmarkType type, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                SupportSQLiteStatement stmt = BookmarkDao_Impl.this.__preparedStmtOfDeleteBookmark.acquire();
                stmt.bindLong(1, id);
                // A null type binds NULL, and `type = NULL` is never true in SQL, so calling with
                // a null type deletes nothing.
                if (type == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, BookmarkDao_Impl.this.__Type_enumToString(type));
                }
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    stmt.executeUpdateDelete();
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                    BookmarkDao_Impl.this.__preparedStmtOfDeleteBookmark.release(stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteBookmarks(final List<Integer> id, final Bookmark.BookmarkType type, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The IN list needs one placeholder per id, so the SQL text is built on each call.
                // For ids [5, 7] it becomes "DELETE FROM bookmarks WHERE id IN (?,?) AND type =
                // ?", with the ids bound at 1 and 2 and the type at 3. Because the text varies
                // with the list size, the statement is compiled here each time rather than shared.
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM bookmarks WHERE id IN (");
                int _inputSize = id.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(") AND type = ");
                _stringBuilder.append("?");
                SupportSQLiteStatement _stmt = BookmarkDao_Impl.this.__db.compileStatement(_stringBuilder.toString());
                int _argIndex = 1;
                for (Integer item : id) {
                    // A null element binds NULL, which equals no id, so it removes no row.
                    if (item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, item.intValue());
                    }
                    _argIndex++;
                }
                // The type placeholder follows all the id placeholders. With three ids it is index
                // 4.
                int _argIndex2 = _inputSize + 1;
                if (type == null) {
                    _stmt.bindNull(_argIndex2);
                } else {
                    _stmt.bindString(_argIndex2, BookmarkDao_Impl.this.__Type_enumToString(type));
                }
                // The statement is compiled and bound before the transaction starts, so only the
                // delete itself runs inside it.
                BookmarkDao_Impl.this.__db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    BookmarkDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    BookmarkDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<BookmarkEntity> getBookmark(int id, Bookmark.BookmarkType type) {
        // id and type are bound once, when the Flow is created. Every rerun of the query uses
        // these same values.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from bookmarks WHERE id = ? AND type = ?", 2);
        _statement.bindLong(1, id);
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, __Type_enumToString(type));
        }
        // This Flow reruns on any change to the bookmarks table, not only on changes to this one
        // row, so it can emit an equal value again.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmarks"}, new Callable<BookmarkEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public BookmarkEntity call() {
                BookmarkEntity _result = null;
                Cursor _cursor = DBUtil.query(BookmarkDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
                    int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
                    int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
                    // When no row matches, _result stays null and the Flow emits null. This also
                    // happens after the matching bookmark is deleted.
                    if (_cursor.moveToFirst()) {
                        int _tmpProductId = _cursor.getInt(_cursorIndexOfId);
                        Bookmark.BookmarkType _tmpBookmarkType = BookmarkDao_Impl.this.__Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        Integer _tmpPlayTime = _cursor.isNull(_cursorIndexOfPlayTime) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayTime));
                        String _tmp = _cursor.isNull(_cursorIndexOfWatchedAt) ? null : _cursor.getString(_cursorIndexOfWatchedAt);
                        ZonedDateTime _tmpWatchedAt = BookmarkDao_Impl.this.__zonedDateTimeConverter.toZonedDateTime(_tmp);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfModifiedAt) ? null : _cursor.getString(_cursorIndexOfModifiedAt);
                        _result = new BookmarkEntity(_tmpProductId, _tmpBookmarkType, _tmpPlayTime, _tmpWatchedAt, BookmarkDao_Impl.this.__zonedDateTimeConverter.toZonedDateTime(_tmp2));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<List<BookmarkEntity>> getBookmarks(Bookmark.BookmarkType type) {
        // Newest first, comparing the stored modifiedAt strings, so the order follows the text
        // form the converter writes. In SQLite NULL sorts below every value, so rows without
        // modifiedAt come last in DESC.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmarks WHERE type = ? ORDER BY modifiedAt DESC", 1);
        if (type == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, __Type_enumToString(type));
        }
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmarks"}, new Callable<List<BookmarkEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<BookmarkEntity> call() {
                Cursor _cursor = DBUtil.query(BookmarkDao_Impl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
                    int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
                    int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
                    List<BookmarkEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        int _tmpProductId = _cursor.getInt(_cursorIndexOfId);
                        Bookmark.BookmarkType _tmpBookmarkType = BookmarkDao_Impl.this.__Type_stringToEnum(_cursor.getString(_cursorIndexOfType));
                        Integer _tmpPlayTime = _cursor.isNull(_cursorIndexOfPlayTime) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPlayTime));
                        String _tmp = _cursor.isNull(_cursorIndexOfWatchedAt) ? null : _cursor.getString(_cursorIndexOfWatchedAt);
                        ZonedDateTime _tmpWatchedAt = BookmarkDao_Impl.this.__zonedDateTimeConverter.toZonedDateTime(_tmp);
                        String _tmp2 = _cursor.isNull(_cursorIndexOfModifiedAt) ? null : _cursor.getString(_cursorIndexOfModifiedAt);
                        _result.add(new BookmarkEntity(_tmpProductId, _tmpBookmarkType, _tmpPlayTime, _tmpWatchedAt, BookmarkDao_Impl.this.__zonedDateTimeConverter.toZonedDateTime(_tmp2)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public Flow<Boolean> trackHasBookmark(int id, Bookmark.BookmarkType type) {
        // COUNT(1) always yields exactly one row holding a non-negative count.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(1) FROM bookmarks WHERE id = ? AND type = ?", 2);
        _statement.bindLong(1, id);
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, __Type_enumToString(type));
        }
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"bookmarks"}, new Callable<Boolean>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public Boolean call() {
                Boolean _result = null;
                Cursor _cursor = DBUtil.query(BookmarkDao_Impl.this.__db, _statement, false, null);
                try {
                    // The count is never NULL. For example, 0 matching rows gives false, and 1 or
                    // more gives true, re-emitted whenever the bookmarks table changes.
                    if (_cursor.moveToFirst()) {
                        Integer _tmp = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (_tmp != null) {
                            // Only zero maps to false; the actual count is not exposed.
                            _result = Boolean.valueOf(_tmp.intValue() != 0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
