/*
 * Base for preview tiles that builds its ImageUiModel from an empty cover Uri, an empty image URL
 * and a preview Uri that defaults to a placeholder drawable.
 */
package app.catalog.models

import android.net.Uri
import app.catalog.model.ImageUiModel
import app.filters.MovieFilter
import pl.galverex.androidtv.catalog.DrawableIds
import app.catalog.util.ResourceUri

/**
 * The parent gets no deeplink, no trailer, empty metadata and empty paid info, and a grid size
 * fixed at 1 by 1; the remaining unnamed arguments are 0, empty text or null.
 */
abstract class CatalogPreviewBase(
    sectionId: Int,
    id: Int,
    title: String,
    type: CatalogItemType,
    imagePreview: Uri = ResourceUri.resourceUri(DrawableIds.preview_placeholder),
    customData: Any?,
    showTileTitle: Boolean,
    previewType: PreviewType,
) : CatalogItemUiModel2(
    sectionId = sectionId,
    id = id,
    type = type,
    deeplink = null,
    imageUiModel = ImageUiModel(
        imageCover = Uri.EMPTY,
        imagePreview = imagePreview,
        imageUrl = "",
    ),
    0,
    hasTrailer = false,
    0,
    title = title,
    "",
    metaData = MovieFilter.empty(),
    paidProductInfo = PaidProductInfo.empty(),
    null,
    null,
    null,
    customData = customData,
    xAxis = 1,
    yAxis = 1,
    previewType = previewType,
    showTileTitle = showTileTitle,
)
