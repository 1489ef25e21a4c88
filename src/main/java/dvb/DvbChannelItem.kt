package dvb

import android.net.Uri
import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import app.preview.PreviewCustomData
import content.CustomBadge

/**
 * The tile of a DVB channel or recording. The progress is its play time and the tags go into the
 * preview's custom data; a trailer uri means the tile has a trailer. What the base tile has no slot
 * for is kept here.
 */
class DvbChannelItem(
    sectionId: Int,
    id: Int,
    type: CatalogItemType,
    deeplink: Any?,
    imageUiModel: ImageUiModel,
    title: String,
    sortOrder: Int?,
    val isLocked: Boolean,
    val seasonNumber: Int?,
    description: String,
    subtitle: String?,
    rating: Int?,
    val availability: String,
    val tags: List<String>?,
    tileBadge: CustomBadge?,
    progress: Int,
    val isFree: Boolean,
    val payload: Any?,
    xAxis: Int,
    yAxis: Int,
    val isNew: Boolean,
    val trailerUri: Uri?,
    val sectionKey: String?,
    previewType: PreviewType,
    val channelNumber: Int? = null,
    val details: DvbDetails?,
) : CatalogItemUiModel2(
    sectionId, id, type, deeplink, imageUiModel, progress, trailerUri != null, 0, title, description,
    MovieFilter.empty(), PaidProductInfo.empty(), null, tileBadge, rating, false,
    tags?.let { PreviewCustomData(tags = it) }, xAxis, yAxis, previewType, true,
    subtitle = subtitle, sortOrder = sortOrder,
)
