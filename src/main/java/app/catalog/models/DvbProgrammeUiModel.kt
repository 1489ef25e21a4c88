/*
 * Holds the display data for one DVB programme tile as a BaseItem, overriding its id, type and
 * title. The constructor payload is stored in the inherited payload property.
 */
package app.catalog.models

import content.BaseItem
import content.CustomBadge
import content.DisplaySchedule

class DvbProgrammeUiModel(
    override val id: Int,
    override val type: CatalogItemType,
    payload: Any?,
    val imageCover16x9Uri: String,
    private val imageArt16x9Uri: String,
    private val image3x4Uri: String,
    val image1x1Uri: String,
    override val title: String,
    val description: String,
    private val durationSecs: Int,
    val hasTrailer: Boolean,
    val displaySchedules: List<DisplaySchedule>,
    val tileBadge: CustomBadge?,
    val paidProductInfo: PaidProductInfo,
    val rating: Int?,
    private val genres: List<String>,
    val exclusive: Boolean,
) : BaseItem() {
    /**
     * payload is only a constructor parameter, so this init block is the only place it is copied
     * into the BaseItem property. Without it the value would be dropped.
     */
    init {
        this.payload = payload
    }
}
