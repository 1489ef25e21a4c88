package ui.details.cards

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.content.ContentItem
import app.filters.MovieFilter

/**
 * Content item carrying a rank and a number; it is never locked, teaser or paid, and shows no badge.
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
    progress: Int,
    catalogItemMetaData: MovieFilter,
    duration: Int
) : ContentItem(
    id = id,
    type = type,
    payload = item,
    title = title,
    itemImageUri = itemImageUri,
    previewImageUri = previewImageUri,
    progress = progress,
    duration = duration,
    isLocked = false,
    displaySchedules = emptyList<Any>(),
    badge = null,
    number = type1,
    description = description,
    metaData = catalogItemMetaData,
    paidProductInfo = PaidProductInfo.empty(),
    channelImage = "",
    isTeaser = false,
    isWebViewRequired = false
)
