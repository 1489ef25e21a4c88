package dvb

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.content.ContentItem
import app.filters.MovieFilter
import content.CustomBadge
import pl.galverex.androidtv.catalog.model.ProgrammeModel

/**
 * A DVB live event: a channel item with the programme now on air (when known), its details and the
 * channel it is broadcast on. tags holds the event's tags comma-separated.
 */
class DvbEventData(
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
    val ageRating: Int?,
    val tags: String?,
    val programme: ProgrammeModel<*>?,
    val details: DvbDetails?,
    val channel: Channel?,
) : ContentItem(
    id, type, payload, title, itemImageUri, previewImageUri, progress, duration, isLocked,
    displaySchedules, badge, number, description, metaData, paidProductInfo, channelImage, isTeaser,
    isWebViewRequired = isWebViewRequired,
) {
    /** The channel an event is broadcast on. */
    data class Channel(val name: String)
}
