/*
 * Collects Android SearchManager suggestion column names under short names in one companion
 * object, so suggestion providers write rows as SuggestionColumns.text1Column and so on instead of
 * naming SearchManager keys each time. Each value is the platform column string unchanged, so a
 * row built with these keys is read by the system search UI exactly as if the SearchManager
 * constants were used.
 */
package pl.draribex.mobile.tv.ui.gui.search.external

import android.app.SearchManager

abstract class SuggestionColumns {
    companion object {
        // Primary data
        val text1Column = SearchManager.SUGGEST_COLUMN_TEXT_1
        val text2Column = SearchManager.SUGGEST_COLUMN_TEXT_2
        val resultCardImageColumn = SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE

        // Additional media metadata
        val contentTypeColumn = SearchManager.SUGGEST_COLUMN_CONTENT_TYPE
        val isLiveColumn = SearchManager.SUGGEST_COLUMN_IS_LIVE
        val videoWidthColumn = SearchManager.SUGGEST_COLUMN_VIDEO_WIDTH
        val videoHeightColumn = SearchManager.SUGGEST_COLUMN_VIDEO_HEIGHT
        val audioChannelConfigColumn = SearchManager.SUGGEST_COLUMN_AUDIO_CHANNEL_CONFIG
        val purchasePriceColumn = SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE
        val rentalPriceColumn = SearchManager.SUGGEST_COLUMN_RENTAL_PRICE
        val ratingStyleColumn = SearchManager.SUGGEST_COLUMN_RATING_STYLE
        val ratingScoreColumn = SearchManager.SUGGEST_COLUMN_RATING_SCORE
        val productionYearColumn = SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR
        val durationColumn = SearchManager.SUGGEST_COLUMN_DURATION

        /**
         * Names the column that holds the intent action launched when a suggestion is chosen.
         */
        val intentActionColumn = SearchManager.SUGGEST_COLUMN_INTENT_ACTION
    }
}
