package ui.channels

import android.net.Uri
import app.catalog.model.ImageSet
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import content.CustomBadge
import listeners.TimeListener
import org.threeten.bp.ZonedDateTime

class ChannelProgram(
    val channelId: String,
    channelImageUri: Uri,
    val channelNumber: Int,
    val epgTitle: String,
    type: CatalogItemType,
    customData: Any?,
    private val startOver: Boolean,
    private val live: Boolean,
    imageUri: Uri,
    image16x9Uri: Uri,
    private val catalogMetaData: MovieFilter,
    private val durationMs: Long,
    val progress: Int,
    val dateFrom: ZonedDateTime,
    val dateTo: ZonedDateTime,
    description: String,
    titleImageUri: Any?,
    showItemFocusDisposable: Boolean,
    rating: Int?,
    previewType: PreviewType,
    productBadges: List<CustomBadge>?,
    tileBadge: CustomBadge?
) : CatalogItemUiModel2(
    0,
    channelNumber,
    type,
    customData,
    ImageSet(imageUri, image16x9Uri, channelImageUri.toString()),
    0,
    false,
    0,
    epgTitle,
    description,
    catalogMetaData,
    PaidProductInfo.empty(),
    productBadges,
    tileBadge,
    rating,
    titleImageUri = titleImageUri,
    titleMaxLines = 1,
    descriptionMaxLines = 1,
    previewType = previewType,
    showFocusDescription = showItemFocusDisposable
) {

    var currentProgram: TimeListener? = null
}
