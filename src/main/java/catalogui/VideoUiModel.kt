/*
 * Holds one serial tile as built for the catalog screens; every field is fixed at construction,
 * and tileBadge and rating may be null.
 */
package catalogui

import app.catalog.models.CatalogItemType
import app.catalog.models.PaidProductInfo
import app.filters.MovieFilter
import app.menu.Category
import content.BaseItem
import content.CustomBadge
import content.DisplaySchedule

/**
 * A serial tile: its deeplink as payload, images, category, filter data, paid state, texts,
 * HD/UHD flags, schedules, badge, rating, genres and favourite flag.
 */
class VideoUiModel(
    override val id: Int,
    override val type: CatalogItemType,
    payload: Any?,
    val imageCover16x9Uri: String,
    val imageArt16x9Uri: String,
    val image3x4Uri: String,
    val mainCategory: Category,
    val metaData: MovieFilter,
    val paidProductInfo: PaidProductInfo,
    override val title: String,
    val description: String,
    val isHd: Boolean,
    val isUhd: Boolean,
    val displaySchedules: List<DisplaySchedule>,
    val tileBadge: CustomBadge?,
    val rating: Int?,
    val genres: List<String>,
    val isFavourite: Boolean
) : BaseItem() {
    /**
     * payload is a plain constructor parameter, not a property of this class, so it is assigned to
     * the payload that BaseItem declares, once, when the object is made.
     */
    init {
        this.payload = payload
    }
}
