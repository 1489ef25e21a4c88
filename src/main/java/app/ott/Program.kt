/*
 * Wraps a long list of constructor values as a Programme2 episode. Most values go straight to the
 * superclass, and a subset is also kept as private vals that back the getters below. Those fields
 * are fixed at construction, so each getter here returns the same value for the life of the
 * object. Several getters read a field whose name differs from their own, so the field each one
 * returns, not its name, decides its value.
 */
package app.ott

import app.catalog.Product
import app.catalog2.Bundle
import app.catalog2.CatalogSection
import app.menu.Advisor
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.menu.DisplaySchedule
import app.model.episode.MediaItem
import app.model.episode.Programme2
import platform.Platform
import time.TimeInterval
import time.Timestamp

/**
 * Episode entry that forwards its constructor values to Programme2 and exposes them through the
 * overrides below. It passes three empty strings to Programme2 for slots it has no
 * constructor value for. The default durationSeconds is computed from sinceTime and tillTime, not
 * from since and till.
 */
class Program(
    private val programId: Int,
    type: Product.ProductType,
    title: String,
    since: Timestamp,
    till: Timestamp,
    private val groupId: String?,
    displaySchedules: List<DisplaySchedule> = emptyList(),
    private val drm2: Boolean = false,
    private val publicFlag: Boolean = false,
    private val recordable2: Boolean = true,
    private val highDefinition: Boolean = false,
    private val rating3: Int = 0,
    previewDataUrl: String = "",
    logoImageUri: String = "",
    imageCover16x9Uri: String = "",
    imageArt16x9Uri: String = "",
    image1x1Uri: String = "",
    genres: List<String> = emptyList(),
    tags: List<String> = emptyList(),
    mainCategory: Category = Category.Companion.empty,
    lead: String = "",
    description: String = "",
    image3x4Uri: String = "",
    private val episodeCount: Int = 0,
    actors: List<String> = emptyList(),
    directors: List<String> = emptyList(),
    private val trailer: Boolean = false,
    private val audioDescribed2: Boolean = false,
    private val watchable: Boolean = false,
    countries: List<String> = emptyList(),
    screenWriters: List<String> = emptyList(),
    audioLanguages: Map<String, String> = emptyMap(),
    subtitleLanguages: List<String> = emptyList(),
    private val premium2: Boolean,
    private val catchupEnabled: Boolean,
    private val episodeNumber2: Int,
    private val kids: Boolean,
    private val sortOrder: Int,
    private val catchupWindow: Long,
    catchupTill: Timestamp,
    sinceTime: Timestamp,
    tillTime: Timestamp,
    // Defaults to the length of the airing in seconds
    private val durationSeconds: Int = (TimeInterval.between(sinceTime, tillTime).toMillis() / 1000).toInt(),
    deeplink: Deeplink,
    bundles: List<Bundle>,
    platforms: List<Platform>,
    producers: List<String>,
    composers: List<String>,
    originalTitle: String,
    streamLocation: MediaItem.StreamLocation,
    private val ageLimit: Int,
    private val seasonNumber2: Int,
    private val status: String,
    private val label: String?,
    private val blocked: Boolean,
    advisors: List<Advisor>,
    private val parentalRating: CustomBadge?,
    previewImage: String?,
    previewLabel: String?,
    previewType: CatalogSection.VideoPreviewType) : Programme2(programId, type, title, since, till, displaySchedules, groupId, drm2, publicFlag, recordable2, highDefinition, rating3, previewDataUrl, streamLocation, logoImageUri, imageCover16x9Uri, imageArt16x9Uri, image1x1Uri, genres, tags, mainCategory, lead, description, image3x4Uri, episodeCount, actors, directors, trailer, audioDescribed2, watchable, countries, screenWriters, audioLanguages, subtitleLanguages, premium2, catchupEnabled, episodeNumber2, "", "", "", kids, sortOrder, catchupWindow, catchupTill, sinceTime, tillTime, durationSeconds, deeplink, bundles, platforms, producers, composers, originalTitle, label, blocked, advisors, parentalRating, previewImage, previewLabel, previewType) {
    // Returns sortOrder as passed in, not a count derived from catchupTill or catchupWindow.
    public override val catchupDays: Int
        get() = sortOrder

    // Returns groupId, the same nullable value forwarded to Programme2, so it is null when the
    // entry was built without a group.
    public override val serialTitle: String?
        get() = groupId

    // Reads number, which this class overrides to return durationSeconds, so both give the same
    // figure. For example, a sinceTime to tillTime span of 90 minutes is 5,400,000 ms / 1000 =
    // 5400. Whole-number division drops any remainder, so 1,500 ms yields 1.
    public override val duration: Int
        get() = number

    // Returns episodeNumber2, the value also handed to Programme2 in the same argument slot.
    public override val episodeNumber: Int
        get() = episodeNumber2

    public override val id: Int
        get() = programId

    // Each Boolean getter from here down returns one constructor flag picked by field, not by
    // name; isAudioDescribed yields catchupEnabled rather than audioDescribed2.
    public val isAudioDescribed: Boolean
        get() = catchupEnabled

    public val isDrm: Boolean
        get() = recordable2

    // blocked is also forwarded to Programme2, and this override returns that same flag.
    public override val isFavorite: Boolean
        get() = blocked

    public val isHidden: Boolean
        get() = publicFlag

    public val isInteractive: Boolean
        get() = watchable

    public val isLive: Boolean
        get() = audioDescribed2

    public val isOttLive: Boolean
        get() = kids

    public val isRecordable: Boolean
        get() = highDefinition

    public val isSeries: Boolean
        get() = trailer

    public val isSubtitled: Boolean
        get() = premium2

    public val isTrailerAvailable: Boolean
        get() = drm2

    public override val number: Int
        get() = durationSeconds

    // Returns catchupWindow unchanged, in whatever unit the caller supplied.
    public override val playbackOffset: Long
        get() = catchupWindow

    // Returns parentalRating, so it is null whenever that constructor argument was null.
    public override val customBadge: CustomBadge?
        get() = parentalRating

    public override val rating: Int
        get() = rating3

    // Returns episodeCount, which Programme2 also receives as its own argument.
    public override val seasonNumber: Int
        get() = episodeCount

    public override val subtitle: String?
        get() = label

    // since here resolves to the inherited Programme2 member, because a plain constructor
    // parameter is not visible inside a getter body.
    public val thumbnail: Timestamp
        get() = since

    // Resolves till to the inherited member for the same reason as thumbnail.
    public val until: Timestamp
        get() = till

    // ageLimit is not passed to Programme2, so this method is how callers read it.
    fun getAgeLimit(): Int = ageLimit
}
