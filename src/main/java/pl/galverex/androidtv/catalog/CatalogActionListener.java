/*
 * Callback interface for catalog items: one call on dismissal, one carrying a toggled boolean.
 */
package pl.galverex.androidtv.catalog;

import app.catalog.models.CatalogItemUiModel2;

public interface CatalogActionListener {
    void onItemDismissed(CatalogItemUiModel2 catalogItemUiModel2);

    void onItemToggled(boolean toggled, CatalogItemUiModel2 catalogItemUiModel2);
}
