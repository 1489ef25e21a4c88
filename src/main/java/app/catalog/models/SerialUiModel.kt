/*
 * Holds the display data for one serial tile as a BaseItem; position and channelImageUri are
 * optional. Genres, countries, ratings and several flags are private. Callers reach them only
 * through getMetaData, which repacks them into a MovieFilter, or through the isDownloadable and
 * isAvailable getters.
 */
package app.catalog.models

import app.filters.MovieFilter
import content.BaseItem
import content.CustomBadge
import content.DisplaySchedule

class SerialUiModel(
    override val id: Int,
    override val type: CatalogItemType,
    override val title: String,
    payload: Any?,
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
    private val genres: List<String>,
    private val countries: List<String>,
    private val rating: Int?,
    private val ratingAlt: Int?,
    val showTileTitle: Boolean,
    private val available: Boolean,
    private val hasTrailer: Boolean,
    private val downloadable: Boolean,
    val position: Int? = null,
    val channelImageUri: String? = null,
) : BaseItem() {
    /**
     * Copies the constructor-only payload into the inherited BaseItem property. Without this step
     * the value would be lost.
     */
    init {
        this.payload = payload
    }

    /**
     * A new MovieFilter is built on each call. hasTrailer is passed in as hasDubbing.
     */
    fun getMetaData() = MovieFilter(
        genres = genres,
        countries = countries,
        minYear = rating,
        maxYear = ratingAlt,
        hasSubtitles = available,
        hasDubbing = hasTrailer
    )

    /**
     * Read-only view of the private downloadable flag. It is read on each access and has no
     * backing field of its own.
     */
    val isDownloadable
        get() = downloadable

    /**
     * Read-only view of the private available flag.
     */
    val isAvailable
        get() = available
}
