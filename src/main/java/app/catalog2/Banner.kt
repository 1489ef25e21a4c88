package app.catalog2

import app.catalog.Playable
import app.catalog.Product
import app.catalog.Product.ProductType
import app.catalog2.CatalogSection.VideoPreviewType
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.stream.Stream.StreamLocation
import time.Timestamp

/**
 * Several getters return fields whose names differ from the getter, so check the mapping below
 * before renaming or reusing either side.
 */
class Banner(
    private val id: Int,
    private val title: String,
    private val since: Timestamp,
    private val till: Timestamp,
    private val serialTitle: String?,
    private val displaySchedules: List<*>,
    private val streamLocation: StreamLocation,
    private val lead: String,
    private val description: String,
    private val image3x4Uri: String,
    private val number: Int,
    private val logoImageUri: String,
    private val imageCover16x9Uri: String,
    private val imageArt16x9Uri: String,
    private val image1x1Uri: String,
    private val genres: List<*>,
    private val tags: List<*>,
    private val actors: List<*>,
    private val directors: List<*>,
    private val mainCategory: Category,
    private val hasTrailer: Boolean,
    private val isAutoplay: Boolean,
    private val showTileTitle: Boolean,
    private val isLive: Boolean,
    private val isNew: Boolean,
    private val hasSubtitles: Boolean,
    private val hasPreview: Boolean,
    private val rating: Int,
    private val previewDataUrl: String,
    private val countries: List<*>,
    private val screenWriters: List<*>,
    private val audioLanguages: Map<*,*>,
    private val subtitleLanguages: List<*>,
    private val deeplink: Deeplink,
    private val platforms: List<*>,
    private val producers: List<*>,
    private val composers: List<*>,
    private val originalTitle: String,
    private val subtitle: String?,
    private val isPlayable: Boolean,
    private val rank: Int?,
    private val advisors: List<*>,
    private val externalUid: String,
    private val ageRating: CustomBadge?,

    private val tilesAspect: String?,
    private val slug: String?,
    private val previewType: VideoPreviewType
) : Product(), Playable {

    override fun getStreamLocation(): StreamLocation {
        return streamLocation
    }

    override fun hasPreview(): Boolean {
        return hasPreview
    }

    override fun getAgeRating(): CustomBadge? {
        return ageRating
    }

    override fun getOriginalTitle(): String {
        return originalTitle
    }

    override fun getSlug(): String? {
        return slug
    }

    override fun isNew(): Boolean {
        return isNew
    }

    // Returns rank, which may be null, not number; number is exposed through getItemNumber.
    override fun getNumber(): Int? {
        return rank
    }

    // getDescription2 returns serialTitle, which is null when there is none.
    override fun getDescription2(): String? {
        return serialTitle
    }

    override fun getSubtitle(): String? {
        return subtitle
    }

    // isFavorite reports isPlayable, not a separate favourite flag.
    override fun isFavorite(): Boolean {
        return isPlayable
    }

    override fun getTill(): Timestamp {
        return till
    }

    fun getExternalUid(): String {
        return externalUid
    }

    override fun getImage1x1Uri(): String {
        return image1x1Uri
    }

    override fun getImageCover16x9Uri(): String {
        return imageCover16x9Uri
    }

    override fun getCountries(): List<*> {
        return countries
    }

    override fun getDisplaySchedules(): List<*> {
        return displaySchedules
    }

    // getItemNumber returns the non-null number field, unlike getNumber, which returns the
    // nullable rank.
    override fun getItemNumber(): Int {
        return number
    }

    override fun getPreviewType(): VideoPreviewType {
        return previewType
    }

    override fun getGenres(): List<*> {
        return genres
    }

    override fun getDescription(): String {
        return description
    }

    override fun getId(): Int {
        return id
    }

    override fun getRating(): Int {
        return rating
    }

    override fun getTitle(): String {
        return title
    }

    override fun getType(): ProductType {
        return ProductType.BANNER
    }

    override fun getTags(): List<*> {
        return tags
    }

    override fun getImage3x4Uri(): String {
        return image3x4Uri
    }

    override fun getImageArt16x9Uri(): String {
        return imageArt16x9Uri
    }

    override fun getDeeplink(): Deeplink {
        return deeplink
    }

    override fun getMainCategory(): Category {
        return mainCategory
    }

    override fun getLead(): String {
        return lead
    }

    override fun getTilesAspect(): String? {
        return tilesAspect
    }

    override fun getAdvisors(): List<*> {
        return advisors
    }

    override fun hasSubtitles(): Boolean {
        return hasSubtitles
    }

    // getThumbnail returns the since timestamp, not an image URI.
    override fun getThumbnail(): Timestamp? {
        return since
    }

}
