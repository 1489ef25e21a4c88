package app.catalog2

import app.catalog.ContentItem
import app.catalog.ContentItem2
import app.catalog.Playable
import app.catalog.Product
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.model.episode.MediaItem
import time.Timestamp

/**
 * Immutable catalog entry for a serial, combining video, playable and content-item views; equality
 * and copy come from the data class over all constructor fields.
 */
internal data class Serial(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val displaySchedules: List<CatalogSection.DisplaySchedule>,
    override val streamLocation: MediaItem.StreamLocation,
    override val lead: String,
    override val description: String,
    override val image3x4Uri: String,
    override val year: Int,
    override val logoImageUri: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    override val genres: List<Category>,
    override val tags: List<String>,
    override val actors: List<String>,
    override val directors: List<String>,
    override val mainCategory: Category,
    val isEventProgramme: Boolean,
    override val hasTrailer: Boolean,
    override val hasAudio: Boolean,
    override val hasVideo: Boolean,
    override val rating: Int,
    val previewDataUrl: String,
    val originals: Boolean,
    val onlyOnTvPlayPremium: Boolean,
    val specialOffer: Boolean,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<CatalogSection.PaymentSchedule>,
    val loginRequired: Boolean,
    override val countries: List<String>,
    override val screenWriters: List<String>,
    override val audioLanguages: Map<String, Audio>,
    override val subtitleLanguages: List<String>,
    override val deeplink: Deeplink,
    override val duration: Int = 0,
    override val isHd: Boolean = false,
    override val isUhd: Boolean = false,
    override val platforms: List<String>,
    override val producers: List<String>,
    override val composers: List<String>,
    override val originalTitle: String,
    override val serialTitle: String?,
    override val titleImageUri: String?,
    override val isAutoplay: Boolean,
    override val advisors: List<Advisor>,
    override val customBadge: CustomBadge?,
    override val logo1x1Uri: String?,
    override val logo3x4Uri: String?,
    override val previewType: CatalogSection.VideoPreviewType,
) : BaseVideo(), Playable, ContentItem2, ContentItem {

    // The type is fixed for every instance, so a Serial never reports another product type,
    // whatever its other fields hold.
    override val type: Product.ProductType get() = Product.ProductType.SERIAL

    // Returns the constructor's duration, which defaults to 0 when the caller leaves it out.
    override fun getDuration(): Int = duration

    // Exposes the constructor flag loginRequired under the name the supertypes declare.
    override val isLoginRequired: Boolean
        get() = loginRequired

    // Both ContentItem2 and another supertype provide isOnDemand, so Kotlin requires an explicit
    // choice here; this pins the ContentItem2 implementation and ignores the others.
    override val isOnDemand: Boolean get() = super<ContentItem2>.isOnDemand
}
