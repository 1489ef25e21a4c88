package app.catalog.models

import app.catalog.model.ImageUiModelFactory
import app.filters.MovieFilter

/**
 * A tab's grid spec shown as a catalog item, so focusing the tab can open it as the preview. It
 * carries the label as title and the spec's data as custom data; nothing about it is paid.
 */
class SimpleUiItem(
    val prefSpan: Int,
    val minSpan: Int,
    label: String,
    data: Any?,
    val grouped: Boolean
) : CatalogItemUiModel2(
    0,
    0,
    CatalogItemType.PREVIEW_TAB,
    null,
    ImageUiModelFactory.empty(),
    0,
    false,
    0,
    label,
    "",
    MovieFilter.empty(),
    PaidProductInfo.empty(),
    null,
    null,
    null,
    false,
    data,
    0,
    0,
    PreviewType.NONE,
    true
)
