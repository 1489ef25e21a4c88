package ui.preview

import android.net.Uri
import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter

/**
 * The empty preview card that DefaultPreviewFactory makes: no item, no images, no preview video.
 */
class Flow2 : CatalogItemUiModel2(
    sectionId = 0,
    id = 0,
    type = CatalogItemType.NOT_KNOWN,
    deeplink = null,
    imageUiModel = ImageUiModel(Uri.EMPTY, Uri.EMPTY, ""),
    playTime = 0,
    hasTrailer = false,
    durationSecs = 0,
    title = "",
    description = "",
    metaData = MovieFilter.empty(),
    paidProductInfo = PaidProductInfo.empty(),
    productBadges = null,
    tileBadge = null,
    rating = null,
    customData = null,
    xAxis = 16,
    yAxis = 9,
    previewType = PreviewType.NONE,
    showTileTitle = false,
)
