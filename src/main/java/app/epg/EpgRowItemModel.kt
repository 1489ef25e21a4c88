/*
 * Describes one programme entry in a TV guide channel row: channel identity, title, type, pricing
 * flags, images, time range, description, rating and schedules. Equality and hashing are written
 * by hand over all eighteen constructor properties in declaration order.
 */
package app.epg

import app.catalog.models.CatalogItemType
import app.filters.MovieFilter
import content.CustomBadge
import content.DisplaySchedule
import time.Timestamp

/**
 * Model elementu w wierszu z Grille TV
 */
data class EpgRowItemModel(
    val channelId: String,
    val channelImage: String,
    val epgId: Int,
    val epgTitle: String,
    val type: CatalogItemType,
    val deeplink: Any?,
    val payable: Boolean,
    val paid: Boolean,
    val imageUri: String,
    val image16x9Uri: String,
    val metaData: MovieFilter,
    val durationMs: Long,
    val dateFrom: Timestamp,
    val dateTo: Timestamp,
    val description: String,
    val rating: Int?,
    val displaySchedules: List<DisplaySchedule>,
    val customBadge: CustomBadge?
){
    /**
     * Returns true at once for the same reference and false for null or any other type. Otherwise
     * it compares properties one by one and stops with false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpgRowItemModel) return false

        if (channelId != other.channelId) return false
        if (channelImage != other.channelImage) return false
        if (epgId != other.epgId) return false
        if (epgTitle != other.epgTitle) return false
        if (type != other.type) return false
        // deeplink is typed Any?, so the runtime object's own equals decides; two nulls count as
        // equal.
        if (deeplink != other.deeplink) return false
        if (payable != other.payable) return false
        if (paid != other.paid) return false
        if (imageUri != other.imageUri) return false
        if (image16x9Uri != other.image16x9Uri) return false
        if (metaData != other.metaData) return false
        if (durationMs != other.durationMs) return false
        if (dateFrom != other.dateFrom) return false
        if (dateTo != other.dateTo) return false
        if (description != other.description) return false
        if (rating != other.rating) return false
        // List equality is element by element in order, so the same schedules in a different order
        // make the items unequal.
        if (displaySchedules != other.displaySchedules) return false
        if (customBadge != other.customBadge) return false

        return true
    }

    /**
     * Folds each property into the result with the multiplier 31, and Int overflow simply wraps.
     * After two steps, for example, the value is 31 * channelId.hashCode() +
     * channelImage.hashCode().
     */
    override fun hashCode(): Int {
        var result = channelId.hashCode()
        result = 31 * result + channelImage.hashCode()
        result = 31 * result + epgId
        result = 31 * result + epgTitle.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (deeplink?.hashCode() ?: 0)
        // A true flag adds 1 and a false flag adds 0. Null nullable properties also add 0.
        result = 31 * result + (if (payable) 1 else 0)
        result = 31 * result + (if (paid) 1 else 0)
        result = 31 * result + imageUri.hashCode()
        result = 31 * result + image16x9Uri.hashCode()
        result = 31 * result + metaData.hashCode()
        result = 31 * result + durationMs.hashCode()
        result = 31 * result + dateFrom.hashCode()
        result = 31 * result + dateTo.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + displaySchedules.hashCode()
        result = 31 * result + (customBadge?.hashCode() ?: 0)
        return result
    }
}
