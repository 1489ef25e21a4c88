/*
 * Concrete catalog tile that passes each constructor argument by name to CatalogBaseItem and
 * supplies an empty image model from ImageUiModelFactory, while imageUrl is kept as given.
 */
package app.catalog.models

import app.catalog.model.ImageUiModelFactory
import app.filters.MovieFilter

/**
 * Here title is non-null, so the parent's null-to-empty fallback never applies to tiles.
 */
class CatalogTileItem(
    id: Int,
    type: CatalogItemType,
    deeplink: Any?,
    hasTrailer: Boolean,
    imageUrl: String,
    title: String,
    lead: String,
    metaData: MovieFilter,
    paidProductInfo: PaidProductInfo,
    labelButton: String,
    autoplay: Boolean,
    customData: Any?,
    xAxis: Int,
    yAxis: Int,
    showTileTitle: Boolean,
    previewType: PreviewType,
) : CatalogBaseItem(
    id = id,
    type = type,
    imageUrl = imageUrl,
    title = title,
    metaData = metaData,
    paidProductInfo = paidProductInfo,
    labelButton = labelButton,
    autoplay = autoplay,
    lead = lead,
    deeplink = deeplink,
    hasTrailer = hasTrailer,
    customData = customData,
    xAxis = xAxis,
    yAxis = yAxis,
    showTileTitle = showTileTitle,
    iImageUiModel = ImageUiModelFactory.empty(),
    previewType = previewType,
)
