/*
 * Flat catalog entry extending BaseItem that overrides id, type and title, and holds image URIs in
 * several aspect ratios, pricing, metadata, schedules, genres and favorite state.
 */
package app.catalog.models

import content.BaseItem
import content.SeasonInfo
import app.filters.MovieFilter

/**
 * seasonInfo and duration may be null, and data is untyped.
 */
class CatalogItemUiModel(
    override val id: Int,
    override val type: CatalogItemType,
    val data: Any?,
    val imageCover16x9Uri: String,
    val imageArt16x9Uri: String,
    val image3x4Uri: String,
    val image1x1Uri: String,
    val catalogItemMetaData: MovieFilter,
    val paidProductInfo: PaidProductInfo,
    override val title: String,
    val description: String,
    val rank: Int,
    val isLive: Boolean,
    val displaySchedules: List<ZonedDateTimeRange>,
    val seasonInfo: SeasonInfo?,
    val duration: Int?,
    val genres: List<Genre>,
    val isFavorite: Boolean,
) : BaseItem()
