package app.catalog.model2

import app.catalog.Product
import app.menu.Category
import app.menu.Deeplink
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Series row; isExpanded is mutable for the UI, subtitle is always null and isFree always false.
 */
class SeriesProductItem(
    id: Int,
    type: Product.ProductType,
    deeplink: Deeplink,
    title: String,
    image: String,
    val lead: String,
    val index: Int,
    isAvailable: Boolean,
    val elements: List<SeriesElementProductItem>,
    val paymentSchedules: List<PaymentSchedule>,
    var isExpanded: Boolean = false,
    isPlayable: Boolean,
    mainCategory: Category,
    isWatchable: Boolean,
    tags: List<Tag>,
) : ProductItem(
    id = id,
    type = type,
    deeplink = deeplink,
    title = title,
    image = image,
    image16x9 = "",
    duration = 0,
    position = 0,
    isAvailable = isAvailable,
    displaySchedules = emptyList(),
    offer = null,
    ageRating = null,
    description = lead,
    metaData = SectionFilterParams.empty,
    channelImage = "",
    extra = null,
    isPlayable = isPlayable,
    subtitle = null,
    isFree = false,
    mainCategory = mainCategory,
    tags = tags,
    isWatchable = isWatchable,
)
