package app.ott

import app.catalog.Product
import app.catalog2.CatalogSection
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.model.episode.MediaItem
import app.model.episode.Programme2
import time.TimeInterval
import time.Timestamp

/**
 * Episode entry that forwards its constructor values to Programme2 and exposes them through the
 * overrides below. It passes null and three empty strings to Programme2 for slots it has no
 * constructor value for. The default durationSeconds is computed from sinceTime and tillTime, not
 * from since and till.
 */
class Program(
    private val programId: Int,
    override val type: Product.ProductType,
    override val title: String,
    private val since: Timestamp,
    private val till: Timestamp,
    private val groupId: String?,
    override val displaySchedules: List<Any> = emptyList(),
    private val drm2: Boolean = false,
    private val publicFlag: Boolean = false,
    private val recordable2: Boolean = true,
    private val highDefinition: Boolean = false,
    private val rating3: Int = 0,
    override val previewDataUrl: String = "",
    override val logoImageUri: String = "",
    override val imageCover16x9Uri: String = "",
    override val imageArt16x9Uri: String = "",
    override val image1x1Uri: String = "",
    override val genres: List<Any> = emptyList(),
    override val tags: List<Any> = emptyList(),
    override val mainCategory: Category = Category.Companion.empty,
    override val lead: String = "",
    override val description: String = "",
    override val image3x4Uri: String = "",
    private val episodeCount: Int = 0,
    override val actors: List<Any> = emptyList(),
    override val directors: List<Any> = emptyList(),
    private val trailer: Boolean = false,
    private val audioDescribed2: Boolean = false,
    private val watchable: Boolean = false,
    override val countries: List<Any> = emptyList(),
    override val screenWriters: List<Any> = emptyList(),
    override val audioLanguages: Map<Any, Any> = emptyMap(),
    override val subtitleLanguages: List<Any> = emptyList(),
    private val premium2: Boolean,
    private val catchupEnabled: Boolean,
    private val episodeNumber2: Int,
    private val kids: Boolean,
    private val sortOrder: Int,
    private val catchupWindow: Long,
    override val catchupTill: Timestamp,
    override val sinceTime: Timestamp,
    override val tillTime: Timestamp,
    // Defaults to the length of the airing in seconds
    private val durationSeconds: Int = TimeInterval.between(sinceTime, tillTime).toMillis().toInt()/1000,
    override val deeplink: Deeplink,
    override val bundles: List<Any>,
    override val platforms: List<Any>,
    override val producers: List<Any>,
    override val composers: List<Any>,
    override val originalTitle: String,
    override val streamLocation: MediaItem.StreamLocation,
    private val ageLimit: Int,
    private val seasonNumber2: Int,
    private val status: String,
    private val label: String?,
    private val blocked: Boolean,
    override val advisors: List<Any>,
    private val parentalRating: CustomBadge?,
    override val previewImage: String?,
    override val previewLabel: String?,
    override val previewType: CatalogSection.VideoPreviewType) : Programme2(programId, type, title, since, till, displaySchedules, groupId, drm2, publicFlag, recordable2, highDefinition, rating3, previewDataUrl, null, logoImageUri, imageCover16x9Uri, imageArt16x9Uri, image1x1Uri, genres, tags, mainCategory, lead, description, image3x4Uri, episodeCount, actors, directors, trailer, audioDescribed2, watchable, countries, screenWriters, audioLanguages, subtitleLanguages, premium2, catchupEnabled, episodeNumber2, "", "", "", kids, sortOrder, catchupWindow, catchupTill, sinceTime, tillTime, durationSeconds, deeplink, bundles, platforms, producers, composers, originalTitle, label, blocked, advisors, parentalRating, previewImage, previewLabel, previewType) {
    // Returns sortOrder, not a value derived from catchupWindow or catchupTill.
    public override val catchupDays: Int
        get() = sortOrder

    // Returns groupId, so it is null whenever groupId is null.
    public override val description2: String?
        get() = groupId

    // Reads number, which reads durationSeconds, so both report the same value. With the default
    // that is the airing length in whole seconds: a 90-minute slot gives 5,400,000 ms / 1000 =
    // 5400. Milliseconds are narrowed to Int before dividing, so an interval longer than about
    // 24.8 days overflows.
    public override val duration: Int
        get() = number

    public override val episodeNumber: Int
        get() = episodeNumber2

    public override val id: Int
        get() = programId

    // Returns catchupEnabled, not audioDescribed2.
    public override val isAudioDescribed: Boolean
        get() = catchupEnabled

    // Returns recordable2, which defaults to true, so it is true unless the caller overrides it.
    public override val isDrm: Boolean
        get() = recordable2

    public override val isFavorite: Boolean
        get() = blocked

    // Returns publicFlag unchanged, without inverting it.
    public override val isHidden: Boolean
        get() = publicFlag

    public override val isInteractive: Boolean
        get() = watchable

    // Returns audioDescribed2; isOttLive below returns kids instead.
    public override val isLive: Boolean
        get() = audioDescribed2

    public override val isOttLive: Boolean
        get() = kids

    // Returns highDefinition, not recordable2.
    public override val isRecordable: Boolean
        get() = highDefinition

    public override val isSeries: Boolean
        get() = trailer

    public override val isSubtitled: Boolean
        get() = premium2

    // Returns drm2, while isSeries returns trailer.
    public override val isTrailerAvailable: Boolean
        get() = drm2

    public override val number: Int
        get() = durationSeconds

    // Returns catchupWindow as given; the shown code does not convert its unit.
    public override val playbackOffset: Long
        get() = catchupWindow

    public override val playerSettings: CustomBadge?
        get() = parentalRating

    public override val rating: Int
        get() = rating3

    // Returns episodeCount; seasonNumber2 is only read by the Programme2 constructor call, if at
    // all.
    public override val seasonNumber: Int
        get() = episodeCount

    public override val subtitle: String?
        get() = label

    // Returns since, while sinceTime is exposed separately.
    public override val thumbnail: Timestamp
        get() = since

    public override val until: Timestamp
        get() = till

    // ageLimit has no override and is not passed to Programme2, so this getter is the only way to
    // read it.
    fun getAgeLimit(): Int = ageLimit
}
