/*
 * Callback interface reporting an item with a selected flag.
 */
package pl.galverex.androidtv.catalog;

import app.catalog.models.CatalogItemUiModel2;

public interface ItemSelectionListener {
    void onItemSelected(CatalogItemUiModel2 catalogItemUiModel2, boolean selected);
}
