/*
 * Builds a preview card for a channel by merging two optional sources into the card's constructor
 * arguments. For each field, primaryData wins and fallbackData fills in. When neither source
 * supplies a value, fixed defaults are used.
 */
package app.preview

import app.catalog.models.CatalogBadge
import app.catalog.models.CatalogItemType
import app.catalog.models.ProgrammeModel
import app.catalog.models.SerialUiModel
import app.filters.MovieFilter
import time.Timestamp

/**
 * Only fallbackData supplies data, progress and tileBadge. When both sources are null, the card
 * gets id 0, type NOT_KNOWN, empty strings and false. For example, primaryData null and
 * fallbackData titled "News" gives title "News". A blank channelImage is replaced by primaryData's
 * channelImageUri, or by "" when there is none. The description is passed twice, once positionally
 * and once as the trailing text argument.
 */
class ChannelPreviewItem(
    channelImage: String,
    badge: CatalogBadge?,
    isLive: Boolean,
    val primaryData: SerialUiModel? = null,
    val fallbackData: ProgrammeModel? = null,
    private val now: Timestamp,
    private val isPinned: Boolean = false,
    val previewUrl: String? = null,
    previewCustomData: PreviewCustomData,
) : PreviewCardUiModel(
    primaryData?.id ?: fallbackData?.id ?: 0,
    primaryData?.type ?: fallbackData?.type ?: CatalogItemType.NOT_KNOWN,
    fallbackData?.data,
    primaryData?.title ?: fallbackData?.title ?: "",
    primaryData?.description ?: fallbackData?.description ?: "",
    primaryData?.image3x4Uri ?: fallbackData?.image3x4Uri ?: "",
    fallbackData?.progress ?: 0,
    0,
    primaryData?.exclusive ?: fallbackData?.exclusive ?: false,
    emptyList(),
    fallbackData?.tileBadge,
    primaryData?.position ?: fallbackData?.position ?: 0,
    primaryData?.imageArt16x9Uri ?: fallbackData?.imageArt16x9Uri ?: "",
    MovieFilter.empty(),
    if (channelImage.isBlank()) primaryData?.channelImageUri ?: "" else channelImage,
    primaryData?.isAvailable ?: fallbackData?.isAvailable ?: false,
    null,
    isLive,
    primaryData?.description ?: fallbackData?.description ?: "",
    customData = previewCustomData,
)
