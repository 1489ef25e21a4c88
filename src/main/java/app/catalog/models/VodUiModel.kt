/*
 * Holds the display data for one VOD tile as a BaseItem. It carries a prebuilt MovieFilter as
 * catalogItemMetaData, alongside prices, schedules, badge and customData.
 */
package app.catalog.models

import content.BaseItem
import content.CustomBadge
import content.DisplaySchedule
import app.filters.MovieFilter

class VodUiModel(
    override val id: Int,
    override val type: CatalogItemType,
    payload: Any?,
    val imageCover16x9Uri: String,
    private val imageArt16x9Uri: String,
    private val image3x4Uri: String,
    val image1x1Uri: String,
    val catalogItemMetaData: MovieFilter,
    val paidProductInfo: PaidProductInfo,
    override val title: String,
    val description: String,
    private val durationSecs: Int,
    val hasTrailer: Boolean,
    val displaySchedules: List<DisplaySchedule>,
    val tileBadge: CustomBadge?,
    val rating: Int?,
    private val genres: List<String>,
    val customData: Any?,
    exclusive: Boolean
) : BaseItem() {
    /**
     * Copies the constructor-only payload into the inherited BaseItem property. Without this step
     * the value would be lost.
     */
    init {
        this.payload = payload
    }
}
