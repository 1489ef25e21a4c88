/*
 * Holds one episode's catalog, scheduling, payment, media and credit metadata as a single value
 * record, exposed through Product and the MediaItem, ContentItem and ContentItem2 interfaces it
 * implements; its only logic is a fixed product type.
 */
package app.model.episode

import app.catalog.ContentItem
import app.catalog.ContentItem2
import app.catalog.Product.ProductType
import app.catalog.Product
import app.catalog2.CatalogSection
import app.menu.Advisor
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import model.PaymentSchedule
import platform.Platform
import time.Timestamp

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor parameter, so two
 * episodes are equal only when all of them match. seasonNumber is the one var, and reassigning it
 * changes the hash, so an instance stored in a hash-based set or used as a map key should not have
 * it changed while stored. Nullable parameters such as payableSince, nextEpisodeId and serialTitle
 * may be absent; the rest must always be supplied.
 */
data class Episode(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val displaySchedules: List<DisplaySchedule>,
    val isEventProgramme: Boolean,
    val hasAudio: Boolean,
    val hasVideo: Boolean,
    override val hasTrailer: Boolean,
    override val rating: Int,
    val previewDataUrl: String,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    val streamLocation: MediaItem.StreamLocation,
    override val description: String,
    override val image3x4Uri: String,
    override val year: Int,
    val logoImageUri: String,
    override val mainCategory: Category,
    override val lead: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    override val genres: List<String>,
    override val tags: List<String>,
    val actors: List<String>,
    val directors: List<String>,
    val originals: Boolean,
    val onlyOnTvPlayPremium: Boolean,
    val specialOffer: Boolean,
    override val countries: List<String>,
    val screenWriters: List<String>,
    val audioLanguages: Map<String, String>,
    val subtitleLanguages: List<String>,
    override val duration: Int,
    val isHd: Boolean,
    val isUhd: Boolean,
    val bookmarkWatchedMinimumDuration: Int,
    val episodeNumber: Int,
    val seasonId: Int,
    val serialId: Int,
    var seasonNumber: Int,
    val serialSortType: SerialSortType?,
    val nextEpisodeId: Int?,
    override val deeplink : Deeplink,
    val platforms: List<Platform>,
    val producers:List<String>,
    val composers: List<String>,
    val originalTitle: String,
    override val serialTitle: String?,
    val titleImageUri: String?,
    val isAutoplay: Boolean,
    val advisors:List<Advisor>,
    override val customBadge:CustomBadge?,
    val logo1x1Uri: String?,
    val logo3x4Uri: String?,
    override val previewType: CatalogSection.VideoPreviewType
    ) : Product(), MediaItem, ContentItem, ContentItem2 {
    // Declared in the body rather than the constructor, this value is EPISODE for every instance,
    // cannot be set through copy, and is left out of equals, hashCode and toString.
    override val type = ProductType.EPISODE
}
