package menu;

import app.bookmark.Bookmark.BookmarkType;
import app.bookmark.BookmarkData;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BookmarkRepository {
    /**
     * Interface fields are implicitly public static final, so every implementation shares this
     * instance.
     */
    BookmarkTypes DEFAULTS = BookmarkTypes.INSTANCE;
    Flow getBookmarks(BookmarkType bookmarkFilter);
    Object refreshBookmarks(List list, Continuation continuation);

    // Applies the default argument of refreshBookmarks when bit 1 of mask is set.
    abstract class DefaultArgs {
        /**
         * Kotlin default-argument bridge. When list is omitted, the shared DEFAULT_TYPES list of
         * FAVOURITE and WATCHED is passed instead.
         */
        public static Object refreshBookmarks$default(BookmarkRepository bookmarkRepository, List list, Continuation continuation, int mask, Object obj) {
            // A non-null obj marks a super call, which this bridge cannot serve.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: refreshBookmarks");
            } else {
                if ((mask & 1) != 0) {
                    list = DEFAULTS.getDefaultTypes();
                }
                return bookmarkRepository.refreshBookmarks(list, continuation);
            }
        }
    }

    /**
     * Methods that take $completion are Kotlin suspend functions seen from Java.
     */
    Object invalidateBookmarks(Continuation $completion);
    Flow trackIsInBookmarks(int bookmarkId, BookmarkType bookmarkType);
    Flow getBookmark(BookmarkType bookmarkType, int vodId);
    Object postBookmark(BookmarkType bookmarkType, BookmarkData bookmarkData, Continuation $completion);
    Object deleteBookmarks(BookmarkType bookmarkFilter, int[] bookmarkIds, Continuation $completion);

    public final class BookmarkTypes {
        static final BookmarkTypes INSTANCE = new BookmarkTypes();
        /**
         * The same list instance is handed to every defaulted refreshBookmarks call.
         */
        private static final List DEFAULT_TYPES = CollectionsKt.listOf(BookmarkType.FAVOURITE, BookmarkType.WATCHED);
        public final List getDefaultTypes() {
            return DEFAULT_TYPES;
        }
        private BookmarkTypes() {
        }
    }

    boolean isDirty();
}
