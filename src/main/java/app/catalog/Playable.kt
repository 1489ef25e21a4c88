/*
 * Extends the base media item with the read-only fields that catalog screens need to draw and open
 * a tile. ContentItem builds on this interface, so every field added here must also be supplied by
 * every content item.
 */
package app.catalog

import app.catalog2.CatalogSection
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import app.model.episode.MediaItem

/**
 * A MediaItem with catalog fields: texts, images, genres and tags, schedules and badges.
 */
interface Playable : MediaItem {
    val description: String
    val lead: String
    val year: Int
    val duration: Int
    val genres: List<String>
    val tags: List<String>
    val mainCategory: Category
    val deeplink: Deeplink
    val displaySchedules: List<DisplaySchedule>
    val hasTrailer: Boolean
    val customBadge: CustomBadge?
    val image3x4Uri: String
    val image1x1Uri: String
    val imageCover16x9Uri: String
    val imageArt16x9Uri: String
    val previewType: CatalogSection.VideoPreviewType
}
