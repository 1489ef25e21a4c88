/*
 * Queries the app's search suggestion provider as the system search does and reads each row's
 * title and intent data id. The helper brings the network up first. It then reads rows from the
 * cursor until moveToNext fails and closes the cursor through use. The tests check that a paid
 * film is suggested with its id, and that a match with nothing to buy yields no rows at all.
 */
package pl.draribex.mobile.tv.ui.gui.search.external.product

import launcher.StandInAppTest
import android.app.SearchManager
import android.database.Cursor
import android.net.Uri
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VodSearchContentProviderTest : StandInAppTest() {

    /** The system's search asks the app's provider for suggestions, the typed text as the selection argument. */
    private fun suggestions(query: String): List<Pair<String, String>> {
        Launcher.goOnline()
        val uri = Uri.parse("content://pl.draribex.mobile.tv.search/${SearchManager.SUGGEST_URI_PATH_QUERY}/$query")
        // The selection is a bare placeholder and the typed text is its argument. The double bang
        // fails the test at once if the provider returns no cursor.
        val cursor: Cursor = RuntimeEnvironment.getApplication().contentResolver.query(uri, null, " ?", arrayOf(query), null)!!
        return cursor.use {
            // generateSequence stops at the first null, so the sequence ends when moveToNext
            // returns false. Each element is the same cursor moved one row on, and map reads it at
            // once before the next move.
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                row.getString(row.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)) to
                    row.getString(row.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_INTENT_DATA_ID))
            }.toList()
        }
    }

    @Test
    fun aPaidMovieOfTheCatalogIsSuggestedWithItsId() {
        assertEquals(listOf("Premiera: Złota rybka" to "105"), suggestions("rybka"))
    }

    @Test
    fun aMovieWithoutPaymentSchedulesIsNotSuggested() {
        // "Letni wiatr" matches, but has nothing to buy.
        assertEquals(emptyList<Pair<String, String>>(), suggestions("wiatr"))
    }
}
