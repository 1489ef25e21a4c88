/*
 * Ten content categories that a search result can belong to.
 */
package pl.draribex.mobile.tv.ui.gui.search;

public enum SearchContentType {
    SERIES,
    MOVIE,
    RENT,
    LIVE,
    CATCH_UP,
    CHANNELS,
    SPORT,
    EPISODE,
    PROGRAMMES,
    PPV
}
