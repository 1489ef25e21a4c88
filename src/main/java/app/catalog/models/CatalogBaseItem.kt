/*
 * Base for catalog items built from plain fields: it keeps imageUrl, lead and labelButton as its
 * own properties and forwards the rest to CatalogItemUiModel2, with sectionId fixed at 0.
 */
package app.catalog.models

import app.catalog.model.ImageUiModel
import app.filters.MovieFilter

/**
 * A null title reaches the parent as an empty string, and the unnamed arguments are fixed as 0,
 * empty text or null, so subclasses cannot set them.
 */
abstract class CatalogBaseItem(
    id: Int,
    deeplink: Any?,
    hasTrailer: Boolean,
    iImageUiModel: ImageUiModel,
    val imageUrl: String,
    type: CatalogItemType,
    title: String?,
    val lead: String,
    metaData: MovieFilter,
    paidProductInfo: PaidProductInfo,
    val labelButton: String,
    autoplay: Boolean,
    customData: Any?,
    xAxis: Int,
    yAxis: Int,
    showTileTitle: Boolean,
    previewType: PreviewType,
) : CatalogItemUiModel2(
    sectionId = 0,
    id = id,
    type = type,
    deeplink = deeplink,
    imageUiModel = iImageUiModel,
    0,
    hasTrailer = hasTrailer,
    0,
    title = title ?: "",
    "",
    metaData = metaData,
    paidProductInfo = paidProductInfo,
    null,
    null,
    0,
    autoplay = autoplay,
    customData = customData,
    xAxis = xAxis,
    yAxis = yAxis,
    previewType = previewType,
    showTileTitle = showTileTitle,
)
