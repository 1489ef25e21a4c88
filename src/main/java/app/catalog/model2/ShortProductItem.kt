package app.catalog.model2

import app.catalog.Product
import app.menu.Category
import app.menu.Deeplink
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Compact item: wide image, duration, position, schedules and channel image are fixed to empty or
 * zero, and lead becomes the description.
 */
class ShortProductItem(
    id: Int,
    type: Product.ProductType,
    deeplink: Deeplink,
    title: String,
    image: String,
    val lead: String,
    metaData: String,
    isAvailable: Boolean,
    isPlayable: Boolean,
    subtitle: String?,
    isFree: Boolean,
    mainCategory: Category,
    tags: List<Tag>,
    isWatchable: Boolean,
    customLabel: String
) : ProductItem(
    id = id,
    type = type,
    deeplink = deeplink,
    title = title,
    image = image,
    image16x9 = "",
    duration = 0,
    position = 0,
    isAvailable = false,
    displaySchedules = emptyList(),
    offer = null,
    ageRating = null,
    description = lead,
    metaData = SectionFilterParams.empty,
    channelImage = "",
    extra = null,
    isPlayable = isPlayable,
    subtitle = subtitle,
    isFree = isFree,
    mainCategory = mainCategory,
    tags = tags,
    isWatchable = isWatchable,
    customLabel = customLabel
)
