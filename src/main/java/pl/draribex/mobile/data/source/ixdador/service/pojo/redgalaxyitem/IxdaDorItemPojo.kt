/*
 * Maps one catalogue item's JSON object, through Moshi, onto mutable properties whose keys come
 * from their @Json names. Items nest: the episode field and each bundles entry are parsed as this
 * same class, and ProgrammeLivePojo holds the live block. Nearly every property is nullable and
 * starts as null, so a key missing from the JSON leaves null, while a few carry non-null defaults
 * instead.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json

import pl.draribex.mobile.data.source.ixdador.service.pojo.GenrePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.PlatformPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.category.MainCategoryPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.ImageSetPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.LogoPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.person.PersonSetPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.ElementPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionContentTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionLayoutPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.TilesActivityPojo

import time.Timestamp

class IxdaDorItemPojo {

  @Json(name = "id") internal var id: Int? = null
  @Json(name = "slug") internal var slug: String? = null
  @Json(name = "externalUid") internal var externalUid: String? = null
  /**
   * The JSON key dvb fills dvbGroupingName, and below, audio, video, trailer, hd, uhd and event
   * fill the has- and is- prefixed Boolean flags.
   */
  @Json(name = "dvb") internal var dvbGroupingName: String? = null
  @Json(name = "lead") internal var lead: String? = null
  @Json(name = "title") internal var title: String? = null
  @Json(name = "originalTitle") internal var originalTitle: String? = null
  @Json(name = "description") internal var description: String? = null
  @Json(name = "programRecordingId") internal var programRecordingId: Int? = null
  @Json(name = "rating") internal var rating: Int? = null
  @Json(name = "duration") internal var duration: Int? = null
  @Json(name = "originals") internal var originals: Boolean? = null
  @Json(name = "loginRequired") internal var loginRequired: Boolean? = null
  @Json(name = "visibleOnEpg") internal var visibleOnEpg: Boolean? = null
  @Json(name = "onlyOnTvPlayPremium") internal var onlyOnTvPlayPremium: Boolean? = null
  @Json(name = "specialOffer") internal var specialOffer: Boolean? = null
  @Json(name = "audio") internal var hasAudio: Boolean? = null
  @Json(name = "video") internal var hasVideo: Boolean? = null
  @Json(name = "trailer") internal var hasTrailer: Boolean? = null
  @Json(name = "hd") internal var isHd: Boolean? = null
  @Json(name = "uhd") internal var isUhd: Boolean? = null
  /**
   * Declared var, as Moshi's Kotlin adapter sets only vars and constructor parameters when
   * parsing.
   */
  @Json(name = "event") internal var isEvent: Boolean? = null
  @Json(name = "showTitle") internal var showTitle: Boolean? = null
  @Json(name = "showTileTitle") internal var showTileTitle: Boolean? = null
  /**
   * Filled from the key number, while seasonDisplayNumber takes the separate display string.
   */
  @Json(name = "number") internal var episodeOrSeasonNumber: Int? = null
  /**
   * The only property here without internal, so code outside this module can reach it too.
   */
  @Json(name = "display") var seasonDisplayNumber: String? = null
  @Json(name = "year") internal var year: Int? = null
  @Json(name = "since") internal var since: Timestamp? = null
  @Json(name = "till") internal var till: Timestamp? = null
  @Json(name = "payableSince") internal var payableSince: Timestamp? = null
  @Json(name = "payableTill") internal var payableTill: Timestamp? = null
  @Json(name = "catchupTill") internal var catchupTill: Timestamp? = null
  /**
   * Non-null with a false default, so JSON that omits autoplay reads as false rather than unknown.
   */
  @Json(name = "autoplay") internal var isAutoplay: Boolean = false
  @Json(name = "tilesAspect") internal var tilesAspect: String? = null
  @Json(name = "images") internal var images: ImageSetPojo? = null
  @Json(name = "artworks") internal var artworks: ImageSetPojo? = null
  @Json(name = "titleTreatmentImages") internal var titleImages: ImageSetPojo? = null
  @Json(name = "logos") internal var logos: ImageSetPojo? = null
  @Json(name = "slides") internal var slides: ImageSetPojo? = null
  @Json(name = "logo") internal var logo: LogoPojo? = null
  @Json(name = "serial") internal var serial: IxdaDorSerialItemPojo? = null
  /**
   * Typed as this same class, so a nested episode, like each bundles entry, is parsed with every
   * field listed here and may nest further.
   */
  @Json(name = "episode") internal var episode: IxdaDorItemPojo? = null
  @Json(name = "season") internal var season: ProductSeasonPojo? = null
  @Json(name = "bundles") internal var bundles: List<IxdaDorItemPojo>? = null
  @Json(name = "live") internal var live: ProgrammeLivePojo? = null
  @Json(name = "nextEpisode") internal var nextEpisode: ProductNextEpisodePojo? = null
  @Json(name = "genres") internal var genres: List<GenrePojo>? = null
  @Json(name = "countries") internal var countries: List<CountryPojo>? = null
  @Json(name = "persons") internal var persons: PersonSetPojo? = null
  @Json(name = "platforms") internal var platforms: List<PlatformPojo>? = null
  /**
   * audioTracks and subtitles share ProductLanguagePojo as their element type.
   */
  @Json(name = "audioTracks") internal var audioLanguages: List<ProductLanguagePojo>? = null
  @Json(name = "subtitles") internal var subtitleLanguages: List<ProductLanguagePojo>? = null
  @Json(name = "tags") internal var tags: List<TagPojo>? = null
  @Json(name = "advisors") internal var advisors: List<AdvisorPojo>? = null
  @Json(name = "customBadge") internal var customBadge: CustomBadgePojo? = null
  @Json(name = "paymentSchedules") internal var paymentSchedules: List<PaymentSchedulesPojo>? = null
  @Json(name = "displaySchedules") internal var displaySchedules: List<DisplaySchedulePojo>? = null
  @Json(name = "mainCategory") internal var mainCategory: MainCategoryPojo? = null
  @Json(name = "webUrl") internal var webUrl: String? = null
  /**
   * Key appUrl fills urlApp, and previewUrl fills stripesDescriptionUrl, so trace values by their
   * JSON key.
   */
  @Json(name = "appUrl") internal var urlApp: String? = null
  @Json(name = "previewUrl") internal var stripesDescriptionUrl: String? = null
  @Json(name = "bookmarkWatchedMinimumDuration") internal var bookmarkWatchedMinimumDuration: Int? = null
  @Json(name = "tilesActivity") internal var tilesActivity: TilesActivityPojo? = null
  /**
   * These three enums default to NOT_DEFINED rather than null, so a missing key leaves that
   * constant and readers need no null check.
   */
  @Json(name = "type") internal var type: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED
  @Json(name = "layout") internal var layout: SectionLayoutPojo = SectionLayoutPojo.NOT_DEFINED
  @Json(name = "contentType") internal var contentType: SectionContentTypePojo = SectionContentTypePojo.NOT_DEFINED
  /**
   * Each instance starts with its own empty mutable list, so an absent elements key yields an
   * empty list, not null.
   */
  @Json(name = "elements") internal var elements: MutableList<ElementPojo> = mutableListOf()

  class ProgrammeLivePojo {

    var id: Int? = null
    var images: ImageSetPojo? = null
    var title: String? = null
    // Nullable yet false by default: a missing key leaves false, and only an explicit JSON null
    // makes it null.
    var active: Boolean? = false
  }
}
