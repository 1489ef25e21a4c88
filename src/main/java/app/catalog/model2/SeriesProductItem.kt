package app.catalog.model2

import app.catalog.Product
import app.menu.Category
import app.menu.Deeplink
import app.model.episode.MediaItem
import model.PaymentSchedule
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Series row; isExpanded is mutable for the UI and subtitle is always null.
 */
class SeriesProductItem(
    id: Int,
    productType: Product.ProductType,
    deeplink: Deeplink,
    title: String,
    previewImageUrl: String,
    description: String,
    val price: Int,
    hasTrailer: Boolean,
    val items: List<MediaItem>,
    val paymentSchedules: List<PaymentSchedule>,
    var isExpanded: Boolean = false,
    isBundle: Boolean,
    category: Category,
    isFavourite: Boolean,
    tags: List<String>,
) : ProductItem(
    id = id,
    type = productType,
    deeplink = deeplink,
    title = title,
    image2x3 = previewImageUrl,
    image16x9 = "",
    progress = 0,
    bookmark = 0,
    isNew = hasTrailer,
    displaySchedules = emptyList(),
    customBadge = null,
    rating = null,
    description = description,
    sectionFilterParams = SectionFilterParams.empty(),
    channelImage = "",
    extra = null,
    showTileTitle = isBundle,
    subtitle = null,
    isFavorite = isFavourite,
    mainCategory = category,
    tags = tags,
)
