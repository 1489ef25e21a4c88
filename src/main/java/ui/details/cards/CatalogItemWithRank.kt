package ui.details.cards

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.content.ContentItem
import app.filters.MovieFilter

/**
 * Content item carrying a rank; the image and preview values are passed through unchanged, while
 * hide icon and ribbon labels start empty or off.
 */
class CatalogItemWithRank(
    id: Int,
    title: String,
    item: Any?,
    type: CatalogItemType,
    itemImageUri: String,
    previewImageUri: String,
    description: String,
    val rank: Int,
    private val type1: Int,
    width: Int,
    catalogItemMetaData: MovieFilter,
    height: Int
) : ContentItem(
    id = id,
    type = type,
    originalItem = item,
    title = title,
    itemImageUri = itemImageUri,
    previewImageUri = previewImageUri,
    width = width,
    directionSpaceHeight = height,
    initHideIcon = false,
    initRibbonLabels = emptyList(),
    previewType = null,
    previewTemplate = null,
    description = description,
    catalogItemMetaData = catalogItemMetaData,
    paidProductInfo = PaidProductInfo.empty,
    contentItemId = "",
    initWithRandomIcon = false,
    dummyLeadText = null,
    initDisableUserHighlight = true,
    titleView = null
)
