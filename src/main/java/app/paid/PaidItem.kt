/*
 * Models a paid catalog entry: a CatalogItemUiModel2 that also carries the items it contains, its
 * payment schedules and a paid flag. It fills the base model's remaining arguments with fixed
 * values, among them preview type NONE.
 */
package app.paid

import android.net.Uri
import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import model.PaymentSchedule

/**
 * The image model is built from Uri.EMPTY, imagePreview and an empty string, so only imagePreview
 * carries an image.
 */
class PaidItem(
    sectionId: Int,
    id: Int,
    title: String,
    type: CatalogItemType,
    imagePreview: Uri,
    description: String,
    val items: List<CatalogItemUiModel2>,
    val paymentSchedules: List<PaymentSchedule>,
    metaData: MovieFilter,
    paidProductInfo: PaidProductInfo,
    val paid: Boolean,
    customData: Any?,
    x: Int,
    y: Int,
    showTileTitle: Boolean
) : CatalogItemUiModel2(
    sectionId = sectionId,
    id = id,
    type = type,
    null,
    imageUiModel = ImageUiModel(Uri.EMPTY, imagePreview, ""),
    0,
    false,
    0,
    title = title,
    description = description,
    metaData = metaData,
    paidProductInfo = paidProductInfo,
    null,
    null,
    null,
    customData = customData,
    xAxis = x,
    yAxis = y,
    previewType = PreviewType.NONE,
    showTileTitle = showTileTitle,
)
