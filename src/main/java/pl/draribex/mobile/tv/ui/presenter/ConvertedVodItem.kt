/*
 * Wraps a catalog item in a VOD-typed CatalogItemUiModel2 filled mostly with zero, empty or null
 * placeholder values; only the wrapped item's previewType is copied, and the original stays
 * reachable through item.
 */
package pl.draribex.mobile.tv.ui.presenter

import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.model.ImageUiModelFactory
import app.filters.MovieFilter

class ConvertedVodItem(val item: CatalogItemUiModel2) : CatalogItemUiModel2(
    0,
    0,
    CatalogItemType.VOD,
    null,
    ImageUiModelFactory.empty(),
    0,
    false,
    0,
    "",
    "",
    MovieFilter.empty(),
    PaidProductInfo.empty(),
    null,
    null,
    0,
    false,
    null,
    1,
    1,
    item.previewType,
    true,
)
