/*
 * Contract for a source of search suggestions. search turns a query into items, and populateCursor
 * writes one item as a row into a MatrixCursor. SearchCursorFactory builds the empty cursor with
 * its fixed column set. A caller creates the cursor once, runs search, then calls populateCursor
 * for each item returned.
 */
package pl.draribex.mobile.tv.ui.gui.search.external;

import android.database.MatrixCursor;

import java.util.List;

public interface SearchSuggestionsProvider<T> {
    void populateCursor(MatrixCursor cursor, T item);

    List<T> search(String query);

    public abstract class SearchCursorFactory {
        public static MatrixCursor createCursor(SearchSuggestionsProvider provider) {
            // Builds seventeen columns: "_id" first, fifteen names taken from SuggestionColumns,
            // and "suggest_intent_data_id" last. Each row that populateCursor adds must match this
            // order and count. The provider argument is not needed to build the columns.
            return new MatrixCursor(
                    new String[]{
                            "_id",
                            SuggestionColumns.Companion.getText1Column(),
                            SuggestionColumns.Companion.getText2Column(),
                            SuggestionColumns.Companion.getResultCardImageColumn(),
                            SuggestionColumns.Companion.getContentTypeColumn(),
                            SuggestionColumns.Companion.isLiveColumn(),
                            SuggestionColumns.Companion.getVideoWidthColumn(),
                            SuggestionColumns.Companion.getVideoHeightColumn(),
                            SuggestionColumns.Companion.getAudioChannelConfigColumn(),
                            SuggestionColumns.Companion.getPurchasePriceColumn(),
                            SuggestionColumns.Companion.getRentalPriceColumn(),
                            SuggestionColumns.Companion.getRatingStyleColumn(),
                            SuggestionColumns.Companion.getRatingScoreColumn(),
                            SuggestionColumns.Companion.getProductionYearColumn(),
                            SuggestionColumns.Companion.getDurationColumn(),
                            SuggestionColumns.Companion.getIntentActionColumn(),
                            "suggest_intent_data_id"}
            );
        }
    }
}
