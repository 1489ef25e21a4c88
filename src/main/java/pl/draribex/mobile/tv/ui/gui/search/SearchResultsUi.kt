/*
 * Holds the four search result groups, each mapping a content type to the tiles shown for it.
 */
package pl.draribex.mobile.tv.ui.gui.search

data class SearchResultsUi(
    val vods: Map<SearchContentType, List<ItemUiModel>>,
    val programmes: Map<SearchContentType, List<ItemUiModel>>,
    val catchups: Map<SearchContentType, List<ItemUiModel>>,
    val channels: Map<SearchContentType, List<ItemUiModel>>
)
