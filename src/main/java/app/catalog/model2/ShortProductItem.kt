package app.catalog.model2

import app.catalog.Product
import app.menu.Category
import app.menu.Deeplink
import pl.draribex.mobile.domain.interactor.ixdador.product.section.SectionFilterParams

/**
 * Compact item: wide image, progress, bookmark, schedules and channel image are fixed to empty or
 * zero, and customBadge becomes the badge key.
 */
class ShortProductItem(
    id: Int,
    type: Product.ProductType,
    deeplink: Deeplink,
    title: String,
    image2x3: String,
    description: String,
    image16x9: String,
    isNew: Boolean,
    showTileTitle: Boolean,
    subtitle: String?,
    isFavorite: Boolean,
    mainCategory: Category,
    tags: List<String>,
    isRestricted: Boolean,
    customBadge: String
) : ProductItem(
    id = id,
    type = type,
    deeplink = deeplink,
    title = title,
    image2x3 = image2x3,
    image16x9 = "",
    progress = 0,
    bookmark = 0,
    isNew = isNew,
    displaySchedules = emptyList(),
    customBadge = null,
    rating = null,
    description = description,
    sectionFilterParams = SectionFilterParams.empty(),
    channelImage = "",
    extra = null,
    showTileTitle = showTileTitle,
    subtitle = subtitle,
    isFavorite = isFavorite,
    mainCategory = mainCategory,
    tags = tags,
    isRestricted = isRestricted,
    badgeKey = customBadge
)
