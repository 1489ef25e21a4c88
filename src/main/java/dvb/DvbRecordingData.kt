package dvb

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.content.ContentItem
import app.filters.MovieFilter
import content.CustomBadge

/**
 * A DVB recording: a catalog item with its place in the row, season, texts, availability, tags
 * (comma-separated), trailer and details.
 */
class DvbRecordingData(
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
    val tags: String?,
    val isFree: Boolean,
    val isNew: Boolean,
    val trailerUrl: String?,
    val details: DvbDetails?,
) : ContentItem(
    id, type, payload, title, itemImageUri, previewImageUri, progress, duration, isLocked,
    displaySchedules, badge, number, description, metaData, paidProductInfo, channelImage, isTeaser,
    isWebViewRequired = isWebViewRequired,
)
