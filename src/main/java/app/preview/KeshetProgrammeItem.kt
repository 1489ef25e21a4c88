/*
 * Unlike the channel tile, it forwards the given playTime and durationSecs to CatalogItemUiModel2.
 * The remaining base arguments are fixed in the same places as for the channel tile: false, null
 * and a trailing true. All programme details travel in customData and are read back through
 * getProgrammeInfo.
 */
package app.preview

import app.catalog.model.ImageUiModel
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.models.PaidProductInfo
import app.catalog.models.PreviewType
import app.filters.MovieFilter
import content.CustomBadge

/**
 * A programme or episode tile that carries its programme info (serial title, seasons and
 * episodes, channel logos) as preview custom data.
 */
class KeshetProgrammeItem(
    sectionId: Int,
    id: Int,
    type: CatalogItemType,
    deeplink: Any?,
    imageUiModel: ImageUiModel,
    playTime: Int,
    durationSecs: Int,
    title: String,
    description: String,
    metaData: MovieFilter,
    paidProductInfo: PaidProductInfo,
    tileBadge: CustomBadge?,
    rating: Int?,
    customData: PreviewCustomData?,
    xAxis: Int,
    yAxis: Int,
    previewType: PreviewType,
) : CatalogItemUiModel2(
    sectionId, id, type, deeplink, imageUiModel, playTime, false, durationSecs, title, description,
    metaData, paidProductInfo, null, tileBadge, rating, false, customData, xAxis, yAxis, previewType, true
) {
    /**
     * as? gives null when customData is null or of another type, so callers must handle a tile
     * with no programme info.
     */
    fun getProgrammeInfo(): PreviewCustomData? = customData as? PreviewCustomData
}
