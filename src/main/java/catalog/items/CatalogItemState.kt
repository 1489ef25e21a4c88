/*
 * Pairs a catalog item with its list position and favourite state, and exposes the item through
 * the CatalogItemWrapper contract; the favourite state can be replaced after construction.
 */
package catalog.items

import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.CatalogItemWrapper
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel
import pl.draribex.mobile.tv.ui.gui.details.catalog.presenter.DetailsItemPresenter

class CatalogItemState(
    override val id: Int,
    val position: Int,
    val catalogItemUiModel: CatalogItemUiModel2,
    var favouritesState: ProductDetailsViewModel.FavouriteState,
) : CatalogItemWrapper {
    override val catalogItem: CatalogItemUiModel2 get() = catalogItemUiModel
    /**
     * Null until a details listener is attached.
     */
    var detailsState: DetailsItemPresenter.ChangeListener? = null
}
