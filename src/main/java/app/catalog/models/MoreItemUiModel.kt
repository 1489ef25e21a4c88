/*
 * Builds a MORE tile by giving CatalogItemUiModel2 fixed values: id 987, an empty image, an empty
 * filter, PaidProductInfo.createPaid() and PreviewType.NONE.
 */
package app.catalog.models

import app.catalog.model.ImageUiModelFactory
import app.filters.MovieFilter

/**
 * Only sectionId, deeplink, customData and the two axes vary between instances. label is kept here
 * but is not passed up.
 */
class MoreItemUiModel(
    sectionId: Int,
    deeplink: Any?,
    private val label: String,
    customData: Any?,
    xAxis: Int,
    yAxis: Int
) : CatalogItemUiModel2(
    sectionId,
    987,
    CatalogItemType.MORE,
    deeplink,
    ImageUiModelFactory.empty(),
    0,
    false,
    0,
    "",
    "",
    MovieFilter.empty(),
    PaidProductInfo.createPaid(),
    null,
    null,
    null,
    false,
    customData,
    xAxis,
    yAxis,
    PreviewType.NONE,
    true
)
