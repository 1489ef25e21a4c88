/*
 * Programme tile built on BaseItem, with the deeplink kept in BaseItem's payload. The payload
 * constructor parameter is not a property: init copies it into the inherited field, and data reads
 * that field on every access, so any later change to payload shows through data. progress,
 * exclusive, position and isAvailable have defaults and can be left out for a plain tile.
 */
package app.catalog.models

import app.catalog2.CatalogSection
import app.filters.MovieFilter
import app.menu.Category
import content.BaseItem
import content.CustomBadge
import content.DisplaySchedule
import time.Timestamp

/**
 * A programme tile: its deeplink as payload, images, category, filter data, paid state, texts,
 * premium flag, schedules, badge, rating, genres, web link, preview kind, whether it is on an OTT
 * live, favourite flag and how long it stays in catch-up; as a preview card (ChannelPreviewItem) also
 * how much of it was watched, whether it is exclusive and available, and its place in the row.
 */
class ProgrammeModel(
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
    val premium: Boolean,
    val description: String,
    val displaySchedules: List<DisplaySchedule>,
    val tileBadge: CustomBadge?,
    val rating: Int?,
    val genres: List<String>,
    val deeplinkUrl: String?,
    val previewType: CatalogSection.VideoPreviewType,
    val ottLive: Boolean,
    val isFavourite: Boolean,
    val catchupTill: Timestamp,
    val progress: Int = 0,
    val exclusive: Boolean = false,
    val position: Int? = null,
    val isAvailable: Boolean = false,
) : BaseItem() {
    init {
        // This runs after BaseItem's constructor, so nothing in that constructor sees the
        // deeplink.
        this.payload = payload
    }

    /** The deeplink, as the preview cards read it. */
    val data: Any?
        get() = payload
}
