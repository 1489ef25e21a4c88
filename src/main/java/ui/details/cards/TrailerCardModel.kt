package ui.details.cards

import app.catalog.models.PreviewType
import app.content.CardModel
import app.content.ContentItem
import pl.draribex.mobile.tv.ui.gui.details.ProductDetailsViewModel

/**
 * Trailer card with a fixed 9 by 16 shape; it is empty when the product mapped to no item.
 */
class TrailerCardModel(
    private val position: Int,
    val catalogItemModel: ContentItem?,
    val favouritesState: ProductDetailsViewModel.FavouriteState
) : CardModel {
    override val previewType: PreviewType = PreviewType.TRAILER

    override fun isEmpty(): Boolean = catalogItemModel == null

    /**
     * Width and height form the aspect ratio, so swapping them gives a portrait card.
     */
    val width: Int
        get() = 9

    val height: Int
        get() = 16

    val subtitle: String?
        get() = null

}
