package app.model.episode

import app.catalog.ContentItem
import app.catalog.ContentItem2
import app.catalog.Product
import app.catalog2.CatalogSection
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import time.Timestamp

/**
 * Episode of a serial; the series links are seasonId, serialId and seasonNumber, with
 * nextEpisodeId null when no following episode is set. seasonNumber is the only var, so it can be
 * changed after construction, and since this is a data class that change alters equals and
 * hashCode.
 */
data class Episode(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val displaySchedules: List<DisplaySchedule>,
    val isEventProgramme: Boolean,
    override val hasAudio: Boolean,
    override val hasVideo: Boolean,
    override val hasTrailer: Boolean,
    override val rating: Int,
    override val previewDataUrl: String,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    override val streamLocation: MediaItem.StreamLocation,
    override val description: String,
    override val image3x4Uri: String,
    override val year: Int,
    override val logoImageUri: String,
    override val mainCategory: Category,
    override val lead: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    override val genres: List<Genre>,
    override val tags: List<Tag>,
    override val actors: List<String>,
    override val directors: List<String>,
    override val originals: Boolean,
    override val onlyOnTvPlayPremium: Boolean,
    override val specialOffer: Boolean,
    override val countries: List<Country>,
    override val screenWriters: List<String>,
    override val audioLanguages: Map<LanguageCode, String>,
    override val subtitleLanguages: List<LanguageCode>,
    override val duration: Int,
    override val isHd: Boolean,
    override val isUhd: Boolean,
    val bookmarkWatchedMinimumDuration: Int,
    val episodeNumber: Int,
    val seasonId: Int,
    val serialId: Int,
    var seasonNumber: Int,
    val serialSortType: SerialSortType?,
    val nextEpisodeId: Int?,
    override val deeplink : Deeplink,
    override val platforms: List<PlatformId>,
    override val producers:List<String>,
    override val composers: List<String>,
    override val originalTitle: String,
    override val serialTitle: String?,
    override val titleImageUri: String?,
    override val isAutoplay: Boolean,
    override val advisors:List<AdvisorId>,
    override val customBadge:CustomBadge?,
    override val logo1x1Uri: String?,
    override val logo3x4Uri: String?,
    override val previewType: CatalogSection.VideoPreviewType
    ) : Product(), MediaItem, ContentItem, ContentItem2 {
    // Fixed to EPISODE for every instance and declared in the body, so it is not a constructor
    // parameter and is left out of equals, hashCode, toString and copy.
    override val type = Product.ProductType.EPISODE
}
