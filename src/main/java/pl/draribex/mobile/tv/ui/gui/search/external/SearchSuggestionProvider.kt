package pl.draribex.mobile.tv.ui.gui.search.external

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.network.LiveStreamRepository
import logging.Logger
import org.koin.android.ext.android.inject

/**
 * Base for search suggestion providers: items from search are kept only if matches accepts them,
 * then each one becomes a cursor row through populateCursor.
 */
abstract class SearchSuggestionProvider<T> : ContentProvider(), SearchSuggestionsProvider<T> {

    private val onlineStatusProvider: LiveStreamRepository by inject()

    abstract fun matches(item: T): Boolean

    /**
     * Houses the main logic behind the cursor, fetching items and filtering them before passing
     * down to adding each entry
     */
    private fun buildCursor(query: String): Cursor {
        val results = search(query)
        val resultsCursor = SearchSuggestionsProvider.SearchCursorFactory.createCursor(this)
        // Items rejected by matches add no row, so a search with no accepted items returns an
        // empty cursor rather than null.
        results.filter { matches(it) }.forEach { result ->
            populateCursor(resultsCursor,result)
        }
        return resultsCursor
    }

    override fun onCreate(): Boolean {
        Logger.log("onCreate")
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        Logger.log("insert uri = $uri")
        return uri
    }

    // Only the query uri is handled, we do not care about the others
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        Logger.log("query uri = $uri")
        // Takes the first online status value and waits for it. When offline, query returns null
        // instead of an empty cursor.
        val isOnline = onlineStatusProvider.getNetworkState().blockingFirst()
        return if (isOnline) {
            // The search query is passed as the first selection argument
            val query = selectionArgs?.getOrNull(0).orEmpty()
            buildCursor(query)
        } else {
            null
        }
    }

    // The following methods are unimplemented and return default values
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        Logger.log("delete uri = $uri")
        // Nothing is deleted, so zero rows are reported as affected.
        return 0
    }

    override fun getType(uri: Uri): String {
        Logger.log("getType uri = $uri")
        // No MIME type is reported for any uri.
        return ""
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        Logger.log("update uri = $uri")
        return 0
    }
}
