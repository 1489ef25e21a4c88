package dvb

import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogBadge
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import content.CustomBadge
import time.Timestamp

/**
 * The programme a live tile links to: the preview shows it in place of the channel. It keeps the
 * broadcast window, the availability and playability of the tile it came from, and its details.
 * The progress is its play time.
 */
class LinkedProgrammeItem(
    id: Int,
    type: CatalogItemType,
    deeplink: Any?,
    val startTime: Timestamp,
    val endTime: Timestamp,
    imageUiModel: ImageUiModel,
    val availability: String,
    description: String,
    title: String,
    subtitle: String?,
    rating: Int?,
    progress: Int,
    productBadges: List<CatalogBadge>?,
    tileBadge: CustomBadge?,
    val payload: Any?,
    xAxis: Int,
    yAxis: Int,
    val isPlayable: Boolean,
    previewType: PreviewType,
    val details: DvbDetails,
) : CatalogItemUiModel2(
    0, id, type, deeplink, imageUiModel, progress, false, 0, title, description,
    MovieFilter.empty(), PaidProductInfo.empty(), productBadges, tileBadge, rating, false,
    null, xAxis, yAxis, previewType, true, subtitle = subtitle,
)
