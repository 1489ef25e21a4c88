package catalog.items

import app.catalog.model.ImageUiModelFactory
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter

/**
 * Wraps an item while passing fixed defaults to the base, so base fields such as id 0 and xAxis 1
 * never reflect item.
 */
class VodCatalogItem(
    val item: CatalogItemUiModel2
) : CatalogItemUiModel2(
    sectionId = 0,
    id = 0,
    type = CatalogItemType.VOD,
    deeplink = null,
    imageUiModel = ImageUiModelFactory.empty(),
    playTime = 0,
    hasTrailer = false,
    durationSecs = 0,
    title = "",
    description = "",
    metaData = MovieFilter.empty(),
    paidProductInfo = PaidProductInfo.empty(),
    productBadges = null,
    tileBadge = null,
    rating = 0,
    autoplay = false,
    customData = null,
    xAxis = 1,
    yAxis = 1,
    previewType = PreviewType.NONE,
    showTileTitle = true,
)
