package app.preview

import app.catalog.models.CatalogItemType
import app.filters.MovieFilter
import content.CustomBadge
import content.DisplaySchedule

/**
 * A catalog card with its preview (ChannelPreviewItem): the item, its texts and images, how much of
 * it was watched, its badge and place in the row, the channel it is on and whether it is live now.
 */
open class PreviewCardUiModel(
    val id: Int,
    val type: CatalogItemType,
    val data: Any?,
    val title: String,
    val description: String,
    val itemImageUri: String,
    val viewDurationPosition: Int,
    val totalDuration: Int,
    val isExclusive: Boolean,
    val displaySchedules: List<DisplaySchedule>,
    val customBadge: CustomBadge?,
    val position: Int?,
    val previewImageUri: String,
    val metaData: MovieFilter,
    val channelImage: String,
    val isAvailable: Boolean,
    val footerIcon: Any?,
    val isLive: Boolean,
    val footerText: String?,
    val customData: PreviewCustomData?,
)
