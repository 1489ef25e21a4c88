package app.catalog.models

import app.filters.MovieFilter
import content.BaseItem
import content.CustomBadge

class SerialUiModel(
    override val id: Int,
    override val type: CatalogItemType,
    override val title: String,
    val payload: Any?,
    val imageCover16x9Uri: String,
    val imageArt16x9Uri: String,
    val image3x4Uri: String,
    val image1x1Uri: String,
    val exclusive: Boolean,
    val displaySchedules: List<DisplaySchedule>,
    val tileBadge: CustomBadge?,
    val paidProductInfo: PaidProductInfo,
    val durationSecs: Int,
    val description: String,
    private val genres: List<Int?>,
    private val countries: List<Int?>,
    private val rating: Int?,
    private val ratingAlt: Int?,
    val showTileTitle: Boolean,
    private val available: Boolean,
    private val hasTrailer: Boolean,
    private val downloadable: Boolean
) : BaseItem() {
    /**
     * A new MovieFilter is built on each call. hasTrailer is passed in as hasTrailerThisSeason.
     */
    fun getMetaData() = MovieFilter(
        genreIds = genres,
        countryIds = countries,
        rating = rating,
        ratingAlt = ratingAlt,
        available = available,
        hasTrailerThisSeason = hasTrailer
    )

    /**
     * Read-only view of the private downloadable flag.
     */
    val isDownloadable
        get() = downloadable
}
