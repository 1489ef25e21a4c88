/*
 * Catalog item for on-demand content that only forwards its arguments to CatalogItemUiModel2 and
 * adds no members. It fixes the first, sixth and eighth positional arguments to 0 and the seventh
 * to false.
 */
package app.catalog.content

import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogBadge
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter

import content.CustomBadge

/**
 * Unlike TimedContentItem, it forwards productBadges and requires a non-null rating.
 */
class VodContentItem(
    id: Int,
    type: CatalogItemType,
    customData: Any?,
    title: String,
    description: String,
    metaData: MovieFilter,
    rating: Int,
    iImageUiModel: ImageUiModel,
    paidProductInfo: PaidProductInfo,
    xAxis: Int,
    yAxis: Int,
    showTileTitle: Boolean,
    deeplink: Any?,
    productBadges: List<CatalogBadge>,
    tileBadge: CustomBadge?,
    previewType: PreviewType,
) : CatalogItemUiModel2(
    0,
    id,
    type,
    deeplink,
    iImageUiModel,
    0,
    false,
    0,
    title,
    description,
    metaData,
    paidProductInfo,
    productBadges,
    tileBadge,
    rating,
    customData = customData,
    xAxis = xAxis,
    yAxis = yAxis,
    previewType = previewType,
    showTileTitle = showTileTitle
)
