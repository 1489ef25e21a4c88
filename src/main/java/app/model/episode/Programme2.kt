/*
 * Holds one catalog programme as a value object that the catalog and episode layers read through
 * the Product, MediaItem and ContentItem contracts. The constructor carries every field, and many
 * of them have defaults. A few getters map those contracts onto fields that hold other data, such
 * as duration, year and channel id. copy rebuilds an instance with chosen changes while pinning or
 * clearing some fields. equals and hashCode give value semantics over a fixed subset of fields.
 * tillTime is the only reassignable property, and the stored duration does not follow it.
 */
package app.model.episode

import app.catalog.ContentItem
import app.catalog.Product
import app.catalog.Product.ProductType
import app.menu.Category
import app.menu.CustomBadge
import app.menu.Deeplink
import app.model.episode.MediaItem.StreamLocation
import app.catalog2.Bundle
import app.catalog2.CatalogSection.VideoPreviewType
import app.menu.Advisor
import app.menu.DisplaySchedule
import platform.Platform
import common.DateFormats
import time.Timestamp

/**
 * The class is open, so subclasses may override the open properties, but equals still rejects any
 * instance whose runtime class differs. Default values are evaluated left to right at
 * construction. That lets durationMinutes default to DateFormats.secondsBetween(sinceTime,
 * tillTime), because both of those parameters come before it. Parameters without a default, such
 * as subtitled, episodeNumber, catchupTill, deeplink and previewType, must be passed by every
 * caller.
 */
open class Programme2(
  override val id: Int,
  override val type: ProductType,
  override val title: String,
  override val since: Timestamp,
  override val till: Timestamp,
  override val displaySchedules: List<DisplaySchedule> = listOf(),
  val groupName: String?,
  open val trailerAvailable: Boolean = false,
  val hidden: Boolean = false,
  val drm: Boolean = true,
  override val hasTrailer: Boolean = false,
  override val rating: Int = 0,
  open val previewDataUrl: String = "",
  val streamLocation: StreamLocation = StreamLocation.DEFAULT,
  val logoImageUri: String = "",
  override val imageCover16x9Uri: String = "",
  override val imageArt16x9Uri: String = "",
  override val image1x1Uri: String = "",
  override val genres: List<String> = listOf(),
  override val tags: List<String> = listOf(),
  override val mainCategory: Category = Category.empty,
  override val lead: String = "",
  override val description: String = "",
  override val image3x4Uri: String = "",
  open val seasonNumber: Int = 0,
  val actors: List<String> = listOf(),
  val directors: List<String> = listOf(),
  open val series: Boolean = false,
  open val live: Boolean = false,
  open val interactive: Boolean = false,
  override val countries: List<String> = listOf(),
  val screenWriters: List<String> = listOf(),
  val audioLanguages: Map<String, String> = mapOf(),
  val subtitleLanguages: List<String> = listOf(),
  val subtitled: Boolean,
  val audioDescribed: Boolean,
  open val episodeNumber: Int,
  open val ottLiveLogo: String,
  open val ottLiveCover: String,
  val ottLiveTitle: String,
  open val ottLive: Boolean,
  open val catchupDays: Int,
  open val playbackOffset: Long,
  open val catchupTill: Timestamp,
  open val sinceTime: Timestamp,
  open var tillTime: Timestamp,
  val durationMinutes: Int = DateFormats.secondsBetween(sinceTime, tillTime),
  override val deeplink: Deeplink,
  open val bundles: List<Bundle>,
  val platforms: List<Platform> = listOf(),
  val producers: List<String>,
  val composers: List<String>,
  val originalTitle: String,
  val tagline: String?,
  val premium: Boolean,
  val advisors: List<Advisor>,
  override val customBadge: CustomBadge?,
  val deeplinkUrl: String?,
  val shareUrl: String?,
  override val previewType: VideoPreviewType,
) :
  Product(),
  MediaItem,
  ContentItem {
  // Returns the stored durationMinutes, fixed when the instance was built. Assigning a new
  // tillTime later leaves this value unchanged. copy also carries the old durationMinutes unless a
  // new one is passed, so a caller that moves the end time must supply a matching duration itself.
  override val duration: Int
    get() = durationMinutes

  // The catalog's production year travels in seasonNumber.
  override val year: Int
    get() = seasonNumber

  // The id of the programme's live channel, which the programme converter keeps in episodeNumber.
  val channelId: Int
    get() = episodeNumber

  // Replayable while the programme has catch-up days, as search and the channel schedules read it.
  val isReplayable: Boolean
    get() = catchupDays > 0


  /**
   * Creates a copy with the given values. The stream location falls back to its default,
   * platforms, producers and composers are emptied, and the group name, tagline, OTT live
   * logo and cover, OTT live flag and preview type are always taken from this programme.
   */
  fun copy(
    id: Int = this.id,
    type: ProductType = this.type,
    title: String = this.title,
    since: Timestamp = this.since,
    till: Timestamp = this.till,
    displaySchedules: List<DisplaySchedule> = this.displaySchedules,
    trailerAvailable: Boolean = this.trailerAvailable,
    hidden: Boolean = this.hidden,
    drm: Boolean = this.drm,
    hasTrailer: Boolean = this.hasTrailer,
    rating: Int = this.rating,
    previewDataUrl: String = this.previewDataUrl,
    logoImageUri: String = this.logoImageUri,
    coverImageUri: String = this.imageCover16x9Uri,
    bigBgImageUri: String = this.imageArt16x9Uri,
    image1x1Uri: String = this.image1x1Uri,
    genres: List<String> = this.genres,
    tags: List<String> = this.tags,
    mainCategory: Category = this.mainCategory,
    lead: String = this.lead,
    description: String = this.description,
    image3x4Uri: String = this.image3x4Uri,
    seasonNumber: Int = this.seasonNumber,
    actors: List<String> = this.actors,
    directors: List<String> = this.directors,
    series: Boolean = this.series,
    live: Boolean = this.live,
    interactive: Boolean = this.interactive,
    countries: List<String> = this.countries,
    screenWriters: List<String> = this.screenWriters,
    audioLanguages: Map<String, String> = this.audioLanguages,
    subtitleLanguages: List<String> = this.subtitleLanguages,
    subtitled: Boolean = this.subtitled,
    audioDescribed: Boolean = this.audioDescribed,
    episodeNumber: Int = this.episodeNumber,
    catchupDays: Int = this.catchupDays,
    playbackOffset: Long = this.playbackOffset,
    catchupTill: Timestamp = this.catchupTill,
    sinceTime: Timestamp = this.sinceTime,
    tillTime: Timestamp = this.tillTime,
    durationMinutes: Int = this.durationMinutes,
    deeplink: Deeplink = this.deeplink,
    bundles: List<Bundle> = this.bundles,
    originalTitle: String = this.originalTitle,
    ottLiveTitle: String = this.ottLiveTitle,
    groupName: Any? = this.groupName,
    premium: Boolean = this.premium,
    advisors: List<Advisor> = this.advisors,
    customBadge: CustomBadge? = this.customBadge,
    deeplinkUrl: String? = this.deeplinkUrl,
    shareUrl: String? = this.shareUrl,
  ): Programme2 = Programme2(
    id = id,
    type = type,
    title = title,
    since = since,
    till = till,
    displaySchedules = displaySchedules,
    groupName = this.groupName,
    trailerAvailable = trailerAvailable,
    hidden = hidden,
    drm = drm,
    hasTrailer = hasTrailer,
    rating = rating,
    previewDataUrl = previewDataUrl,
    logoImageUri = logoImageUri,
    imageCover16x9Uri = coverImageUri,
    imageArt16x9Uri = bigBgImageUri,
    image1x1Uri = image1x1Uri,
    genres = genres,
    tags = tags,
    mainCategory = mainCategory,
    lead = lead,
    description = description,
    image3x4Uri = image3x4Uri,
    seasonNumber = seasonNumber,
    actors = actors,
    directors = directors,
    series = series,
    live = live,
    interactive = interactive,
    countries = countries,
    screenWriters = screenWriters,
    audioLanguages = audioLanguages,
    subtitleLanguages = subtitleLanguages,
    subtitled = subtitled,
    audioDescribed = audioDescribed,
    episodeNumber = episodeNumber,
    ottLiveLogo = this.ottLiveLogo,
    ottLiveCover = this.ottLiveCover,
    ottLiveTitle = ottLiveTitle,
    ottLive = this.ottLive,
    catchupDays = catchupDays,
    playbackOffset = playbackOffset,
    catchupTill = catchupTill,
    sinceTime = sinceTime,
    tillTime = tillTime,
    durationMinutes = durationMinutes,
    deeplink = deeplink,
    bundles = bundles,
    platforms = listOf(),
    producers = listOf(),
    composers = listOf(),
    originalTitle = originalTitle,
    tagline = this.tagline,
    premium = premium,
    advisors = advisors,
    customBadge = customBadge,
    deeplinkUrl = deeplinkUrl,
    shareUrl = shareUrl,
    previewType = this.previewType,
  )

  // Equality covers identity, schedule, metadata, artwork, people lists, languages, catchup and
  // playback fields, bundles and premium. It ignores groupName, streamLocation, platforms,
  // producers, composers, tagline, advisors, customBadge, deeplinkUrl, shareUrl, previewType
  // and the ottLive logo, cover and flag. Two instances differing only in those fields compare
  // equal, so they collapse in sets and distinct lists.
  override fun equals(other: Any?): Boolean {
    // The same reference is equal without comparing any field.
    if (this === other) return true
    // Runtime classes are compared instead of using an is-check, so a Programme2 and a subclass
    // instance are never equal even with identical fields. This keeps equals symmetric. A null
    // other also fails here.
    if (javaClass != other?.javaClass) return false

    // The smart cast cannot fail after the class check above.
    other as Programme2

    // id is tested first, so most unequal programmes are rejected after a single integer
    // comparison.
    if (id != other.id) return false
    if (type != other.type) return false
    if (title != other.title) return false
    if (since != other.since) return false
    if (till != other.till) return false
    // List equality is element by element and order-sensitive, so the same schedules in a
    // different order make two programmes unequal.
    if (displaySchedules != other.displaySchedules) return false
    if (trailerAvailable != other.trailerAvailable) return false
    if (hidden != other.hidden) return false
    if (drm != other.drm) return false
    if (hasTrailer != other.hasTrailer) return false
    if (rating != other.rating) return false
    if (previewDataUrl != other.previewDataUrl) return false
    if (logoImageUri != other.logoImageUri) return false
    if (imageCover16x9Uri != other.imageCover16x9Uri) return false
    if (imageArt16x9Uri != other.imageArt16x9Uri) return false
    if (image1x1Uri != other.image1x1Uri) return false
    // genres and tags follow the same rule: an identical set of strings in a different order is
    // not equal.
    if (genres != other.genres) return false
    if (tags != other.tags) return false
    if (mainCategory != other.mainCategory) return false
    if (lead != other.lead) return false
    if (description != other.description) return false
    if (image3x4Uri != other.image3x4Uri) return false
    if (seasonNumber != other.seasonNumber) return false
    if (actors != other.actors) return false
    if (directors != other.directors) return false
    if (series != other.series) return false
    if (live != other.live) return false
    if (interactive != other.interactive) return false
    if (countries != other.countries) return false
    if (screenWriters != other.screenWriters) return false
    // Map equality ignores entry order but needs the same keys mapped to equal values.
    if (audioLanguages != other.audioLanguages) return false
    if (subtitleLanguages != other.subtitleLanguages) return false
    if (subtitled != other.subtitled) return false
    if (audioDescribed != other.audioDescribed) return false
    if (episodeNumber != other.episodeNumber) return false
    if (catchupDays != other.catchupDays) return false
    if (playbackOffset != other.playbackOffset) return false
    // The catch-up and time window fields rely on Timestamp's own equals.
    if (catchupTill != other.catchupTill) return false
    if (sinceTime != other.sinceTime) return false
    if (tillTime != other.tillTime) return false
    // durationMinutes is compared in its own right even though it defaults from sinceTime and
    // tillTime, because a caller or copy can pass a value that differs from that computation.
    if (durationMinutes != other.durationMinutes) return false
    if (deeplink != other.deeplink) return false
    // Each Bundle is compared with its own equals, in list order.
    if (bundles != other.bundles) return false
    if (originalTitle != other.originalTitle) return false
    if (ottLiveTitle != other.ottLiveTitle) return false
    // premium is the last field compared. It is left out of hashCode, and the two stay consistent
    // because equal instances still share every hashed field.
    return premium == other.premium
  }

  // Mixes fields with the multiply-by-31 scheme, in the same order equals checks them. It uses
  // every field equals compares except premium, and none of the fields equals ignores. Equal
  // programmes therefore always hash alike, while two that differ only in premium share a hash.
  // Int overflow simply wraps during the multiplication.
  override fun hashCode(): Int {
    // The Int id seeds the result directly. For example, id 5 starts the result at 5, and the next
    // step gives 31 * 5 + type.hashCode(), which is 155 plus that hash.
    var result = id
    result = 31 * result + type.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + since.hashCode()
    result = 31 * result + till.hashCode()
    result = 31 * result + displaySchedules.hashCode()
    // On the JVM, Boolean.hashCode yields 1231 for true and 1237 for false, so each flag shifts
    // the result.
    result = 31 * result + trailerAvailable.hashCode()
    result = 31 * result + hidden.hashCode()
    result = 31 * result + drm.hashCode()
    result = 31 * result + hasTrailer.hashCode()
    // Int fields such as rating are added as they are, which matches what their hashCode would
    // return.
    result = 31 * result + rating
    result = 31 * result + previewDataUrl.hashCode()
    result = 31 * result + logoImageUri.hashCode()
    result = 31 * result + imageCover16x9Uri.hashCode()
    result = 31 * result + imageArt16x9Uri.hashCode()
    result = 31 * result + image1x1Uri.hashCode()
    result = 31 * result + genres.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + mainCategory.hashCode()
    result = 31 * result + lead.hashCode()
    result = 31 * result + description.hashCode()
    result = 31 * result + image3x4Uri.hashCode()
    result = 31 * result + seasonNumber
    result = 31 * result + actors.hashCode()
    result = 31 * result + directors.hashCode()
    result = 31 * result + series.hashCode()
    result = 31 * result + live.hashCode()
    result = 31 * result + interactive.hashCode()
    result = 31 * result + countries.hashCode()
    result = 31 * result + screenWriters.hashCode()
    result = 31 * result + audioLanguages.hashCode()
    result = 31 * result + subtitleLanguages.hashCode()
    result = 31 * result + subtitled.hashCode()
    result = 31 * result + audioDescribed.hashCode()
    result = 31 * result + episodeNumber
    result = 31 * result + catchupDays
    // Long.hashCode folds the upper and lower 32 bits together, so large offsets still change the
    // result.
    result = 31 * result + playbackOffset.hashCode()
    result = 31 * result + catchupTill.hashCode()
    result = 31 * result + sinceTime.hashCode()
    // tillTime is a var, so reassigning it changes this hash. An instance must not be changed
    // while it is a key in a hash map or a member of a hash set, or lookups will miss it.
    result = 31 * result + tillTime.hashCode()
    result = 31 * result + durationMinutes
    result = 31 * result + deeplink.hashCode()
    result = 31 * result + bundles.hashCode()
    result = 31 * result + originalTitle.hashCode()
    result = 31 * result + ottLiveTitle.hashCode()
    return result
  }
}
