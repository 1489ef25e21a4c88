package pl.draribex.mobile.tv.ui.gui.search

/**
 * One search result: a catalog tile (CatalogItemUiModel2) or a programme, catch-up or channel hit.
 */
interface ItemUiModel
