package dvb

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.content.ContentItem
import app.filters.MovieFilter
import content.CustomBadge

/**
 * A DVB channel: a catalog item with its place in the row, channel number, season, texts,
 * availability, trailer and details.
 */
class DvbChannelData(
    id: Int,
    type: CatalogItemType,
    payload: Any?,
    title: String,
    itemImageUri: String,
    previewImageUri: String,
    progress: Int,
    duration: Int,
    isLocked: Boolean,
    displaySchedules: List<*>,
    badge: CustomBadge?,
    number: Int?,
    description: String,
    metaData: MovieFilter,
    paidProductInfo: PaidProductInfo,
    channelImage: String,
    isTeaser: Boolean,
    isWebViewRequired: Boolean,
    val link: Any?,
    val sortOrder: Int?,
    val seasonNumber: Int?,
    val subtitle: String?,
    val ageRating: Int?,
    val availability: String,
    val channelNumber: Int?,
    val isFree: Boolean,
    val isNew: Boolean,
    val trailerUrl: String?,
    val details: DvbDetails?,
) : ContentItem(
    id, type, payload, title, itemImageUri, previewImageUri, progress, duration, isLocked,
    displaySchedules, badge, number, description, metaData, paidProductInfo, channelImage, isTeaser,
    isWebViewRequired = isWebViewRequired,
)
