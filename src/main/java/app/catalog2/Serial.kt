/*
 * Models one serial in the catalog as an immutable record of its availability window, display and
 * payment schedules, images, credits, languages, platforms and badges. The class implements
 * Product, Playable, ContentItem2 and ContentItem, and most fields override members of those
 * supertypes. The body adds only derived, read-only properties: a fixed product type, a login
 * alias and an on-demand flag taken from ContentItem2.
 */
package app.catalog2

import app.catalog.ContentItem
import app.catalog.ContentItem2
import app.catalog.Playable
import app.catalog.Product
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Advisor
import app.menu.Deeplink
import app.menu.DisplaySchedule
import app.model.episode.MediaItem
import model.PaymentSchedule
import platform.Platform
import time.Timestamp

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor property, including
 * the lists and the audioLanguages map, so two serials differing in any credit or image URI are
 * unequal. Callers may omit duration, isHd and isUhd, which default to 0, false and false.
 * payableSince and payableTill may be null.
 */
data class Serial(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val displaySchedules: List<DisplaySchedule>,
    val streamLocation: MediaItem.StreamLocation,
    override val lead: String,
    override val description: String,
    override val image3x4Uri: String,
    override val year: Int,
    val logoImageUri: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    override val genres: List<String>,
    override val tags: List<String>,
    val actors: List<String>,
    val directors: List<String>,
    override val mainCategory: Category,
    val isEventProgramme: Boolean,
    override val hasTrailer: Boolean,
    val hasAudio: Boolean,
    val hasVideo: Boolean,
    override val rating: Int,
    val previewDataUrl: String,
    val originals: Boolean,
    val onlyOnTvPlayPremium: Boolean,
    val specialOffer: Boolean,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    override val countries: List<String>,
    val screenWriters: List<String>,
    val audioLanguages: Map<String, String>,
    val subtitleLanguages: List<String>,
    override val deeplink: Deeplink,
    override val duration: Int = 0,
    val isHd: Boolean = false,
    val isUhd: Boolean = false,
    val platforms: List<Platform>,
    val producers: List<String>,
    val composers: List<String>,
    val originalTitle: String,
    override val serialTitle: String?,
    val titleImageUri: String?,
    val isAutoplay: Boolean,
    val advisors: List<Advisor>,
    override val customBadge: CustomBadge?,
    val logo1x1Uri: String?,
    val logo3x4Uri: String?,
    override val previewType: CatalogSection.VideoPreviewType,
) : Product(), Playable, ContentItem2, ContentItem {

    // Declared in the body rather than the constructor, so it is fixed to SERIAL and left out of
    // the generated equals, copy and component functions.
    override val type: Product.ProductType get() = Product.ProductType.SERIAL

    // Exposes the constructor flag loginRequired under its is-name.
    val isLoginRequired: Boolean
        get() = loginRequired

    // Pins the ContentItem2 implementation: on demand while the payable window holds server time.
    override val isOnDemand: Boolean get() = super<ContentItem2>.isOnDemand
}
