/*
 * Turns one EPG programme of a channel into the catalog tile model. Title, description, images,
 * metadata, rating, badges and preview type go to the CatalogItemUiModel2 constructor, while
 * channel id, number, air times and progress stay readable on this class. showItemFocusDisposable
 * is passed on as showTileTitle.
 */
package ui.channels

import android.net.Uri
import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogBadge
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import content.CustomBadge
import listeners.TimeListener
import org.threeten.bp.ZonedDateTime

/**
 * In the superclass call, channelNumber is the second positional argument and the channel logo URI
 * is stored as a string in ImageUiModel. Paid info is always PaidProductInfo.empty(), and xAxis
 * and yAxis are fixed at 0.
 */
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
    titleImageUri: Uri?,
    showItemFocusDisposable: Boolean,
    rating: Int?,
    previewType: PreviewType,
    productBadges: List<CatalogBadge>?,
    tileBadge: CustomBadge?
) : CatalogItemUiModel2(
    0,
    channelNumber,
    type,
    customData,
    ImageUiModel(imageUri, image16x9Uri, channelImageUri.toString()),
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
    customData = null,
    xAxis = 0,
    yAxis = 0,
    previewType = previewType,
    showTileTitle = showItemFocusDisposable,
    titleImageUri = titleImageUri
) {

    var currentProgram: TimeListener? = null
}
