package catalog.items

import app.catalog.model.ImageUiModelFactory
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter

/**
 * Wraps an item while passing fixed defaults to the base, so base fields such as id 0 and season 1
 * never reflect item.
 */
class VodCatalogItem(
    val item: CatalogItemUiModel
) : CatalogItemUiModel(
    id = 0,
    promoLevel = 0,
    type = CatalogItemType.VOD,
    resourceId = null,
    image = ImageUiModelFactory.createImage(),
    timestamp = 0,
    timestampEnabled = false,
    progressInSeconds = 0,
    logoUrl = "",
    resumeLabel = "",
    filter = MovieFilter.create(),
    paidProductBase = PaidProductInfo.empty(),
    drmName = null,
    ageLimit = null,
    ageLimitThreshold = 0,
    ageLimitVisible = false,
    resource = null,
    season = 1,
    episode = 1,
    previewType = PreviewType.NONE,
    showProgressBar = true,
)
