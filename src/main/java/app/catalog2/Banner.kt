/*
 * Models a single catalog banner as a Product that is also Playable, with every value fixed at
 * construction. The overridden Product and Playable members map onto constructor fields or
 * constants: type is always BANNER, year and duration are zero, customBadge comes from ageRating,
 * and number comes from rank. Private fields that callers need are exposed through plain getter
 * functions instead of properties.
 */
package app.catalog2

import app.catalog.Playable
import app.catalog.Product
import app.catalog.Product.ProductType
import app.catalog2.CatalogSection.VideoPreviewType
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import app.model.episode.MediaItem.StreamLocation
import time.Timestamp

/**
 * The constructor values are stored as they are passed in, and no range or consistency checks are
 * made. For example, since is not checked against till.
 */
class Banner(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    override val serialTitle: String?,
    override val displaySchedules: List<DisplaySchedule>,
    private val streamLocation: StreamLocation,
    override val lead: String,
    override val description: String,
    override val image3x4Uri: String,
    private val itemNumber: Int,
    private val logoImageUri: String,
    override val imageCover16x9Uri: String,
    override val imageArt16x9Uri: String,
    override val image1x1Uri: String,
    override val genres: List<String>,
    override val tags: List<String>,
    private val actors: List<*>,
    private val directors: List<*>,
    override val mainCategory: Category,
    override val hasTrailer: Boolean,
    private val isAutoplay: Boolean,
    private val showTileTitle: Boolean,
    private val isLive: Boolean,
    private val isNew: Boolean,
    private val hasSubtitles: Boolean,
    private val hasPreview: Boolean,
    override val rating: Int,
    private val previewDataUrl: String,
    private val countries: List<*>,
    private val screenWriters: List<*>,
    private val audioLanguages: Map<*,*>,
    private val subtitleLanguages: List<*>,
    override val deeplink: Deeplink,
    private val platforms: List<*>,
    private val producers: List<*>,
    private val composers: List<*>,
    private val originalTitle: String,
    override val subtitle: String?,
    private val isPlayable: Boolean,
    private val rank: Int?,
    private val advisors: List<*>,
    private val externalUid: String,
    private val ageRating: CustomBadge?,

    private val tilesAspect: String?,
    private val slug: String?,
    override val previewType: VideoPreviewType
) : Product(), Playable {

    // streamLocation is private, so this getter is the only way for callers to reach the stream
    // location.
    fun getStreamLocation(): StreamLocation {
        return streamLocation
    }

    fun hasPreview(): Boolean {
        return hasPreview
    }

    // The badge is the age rating. It is null when the banner was built without one.
    override val customBadge: CustomBadge?
        get() = ageRating

    // A banner has no production year or running time.
    override val year: Int
        get() = 0

    override val duration: Int
        get() = 0

    fun getOriginalTitle(): String {
        return originalTitle
    }

    fun getSlug(): String? {
        return slug
    }

    fun isNew(): Boolean {
        return isNew
    }

    // Returns rank, which may be null, not itemNumber; that is exposed through getItemNumber.
    override val number: Int?
        get() = rank

    // Returns the same nullable serialTitle that the serialTitle property exposes.
    fun getDescription2(): String? {
        return serialTitle
    }

    // isFavorite reports the isPlayable constructor flag, so both read the same value.
    override val isFavorite: Boolean
        get() = isPlayable


    fun getExternalUid(): String {
        return externalUid
    }



    fun getCountries(): List<*> {
        return countries
    }


    // getItemNumber returns the non-null itemNumber field, unlike number, which returns the
    // nullable rank.
    fun getItemNumber(): Int {
        return itemNumber
    }







    // Fixed for every banner, so code that branches on ProductType always takes the BANNER path
    // for this class.
    override val type: ProductType
        get() = ProductType.BANNER







    // May be null, because no default aspect is applied here.
    fun getTilesAspect(): String? {
        return tilesAspect
    }

    fun getAdvisors(): List<*> {
        return advisors
    }

    fun hasSubtitles(): Boolean {
        return hasSubtitles
    }

    // Returns the since timestamp, which is non-null even though the return type is nullable.
    fun getThumbnail(): Timestamp? {
        return since
    }

}
