package app.model.episode

import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import preview.Preview
import product.CatalogItem
import app.catalog.ContentItem
import app.catalog.Product
import time.Timestamp

/**
 * Immutable catalog entry for one video on demand; as a data class, two instances with equal
 * constructor fields are equal, so list diffing and caching compare content rather than identity.
 */
data class Vod(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val serialTitle: String?,
    override val displaySchedules: List<DisplaySchedule>,
    override val originalTitle: String,
    override val streamLocation: MediaItem.StreamLocation,
    val isEventProgramme: Boolean,
    override val hasAudio: Boolean,
    override val hasVideo: Boolean,
    override val rating: Int,
    override val hasTrailer: Boolean,
    val previewDataUrl: String,
    override val lead: String,
    override val description: String,
    override val image3x4Uri: String,
    override val logoImageUri: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    override val genres: List<String>,
    override val tags: List<String>,
    override val mainCategory: Category,
    override val year: Int,
    override val actors: List<String>,
    override val directors: List<String>,
    val originals: Boolean,
    val onlyOnTvPlayPremium: Boolean,
    val specialOffer: Boolean,
    override val duration: Int,
    override val isHd: Boolean,
    override val isUhd: Boolean,
    override val payableSince: Timestamp?,
    override val payableTill: Timestamp?,
    override val paymentSchedules: List<PaymentSchedule>,
    override val loginRequired: Boolean,
    override val countries: List<String>,
    override val screenWriters: List<String>,
    override val audioLanguages: Map<String, String>,
    override val subtitleLanguages: List<String>,
    val bookmarkWatchedMinimumDuration: Int,
    override val deeplink: Deeplink,
    val bundles: List<Int>,
    override val platforms: List<String>,
    override val producers: List<String>,
    override val composers: List<String>,
    override val titleImageUri: String?,
    override val isAutoplay: Boolean,
    override val advisors: List<String>,
    override val customBadge: CustomBadge?,
    override val logo1x1Uri: String?,
    override val logo3x4Uri: String?,
    override val previewType: Preview.Type
) : MediaItem, ContentItem, CatalogItem, Product() {

    // Fixed per class rather than passed in, so every Vod reports Product.Type.VOD and copy() can
    // never change it; it is declared in the body, so equals, hashCode and toString leave it out.
    override val type: Product.Type = Product.Type.VOD

    // Empty companion, kept so extension functions such as factories or mappers can be declared on
    // Vod from other files.
    companion object

}
