/*
 * Holds one recorded programme item as Moshi reads it from JSON, with each property bound to the
 * key named in its @Json annotation. Nearly all properties are nullable and start as null, so a
 * key absent from the response reads as null and callers must check each one. The type, layout and
 * contentType enums start at NOT_DEFINED and elements starts as an empty list instead. The nested
 * ProgrammeLivePojo holds the object found under the "live" key.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import com.squareup.moshi.Json

import java.util.ArrayList

import pl.draribex.mobile.data.source.ixdador.service.pojo.category.MainCategoryPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.img.ImageSetPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.person.PersonSetPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.CountryPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.DisplaySchedulePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.PaymentSchedulesPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.ProductSeasonPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionContentTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionElementPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionLayoutPojo

import time.Timestamp

/**
 * Several properties have names that differ from their JSON keys (event, episode, video, audio,
 * trailer, number, display), so a property can be renamed freely, but changing an annotation
 * changes which key is read.
 */
class RecordedItemPojo {

    @Json(name = "catchupTill")
    internal var catchupTill: Timestamp? = null

    @Json(name = "description")
    internal var description: String? = null

    @Json(name = "duration")
    internal var duration: Int? = null

    /**
     * Read from the "event" key; the private setter means other code can read this but cannot
     * assign it.
     */
    @Json(name = "event")
    internal var isEvent: Boolean? = null
        private set

    @Json(name = "id")
    internal var id: Int? = null

    @Json(name = "lead")
    internal var lead: String? = null

    @Json(name = "loginRequired")
    internal var loginRequired: Boolean? = null

    @Json(name = "name")
    internal var name: String? = null

    @Json(name = "onlyOnTvPlayPremium")
    internal var onlyOnTvPlayPremium: Boolean? = null

    @Json(name = "payableSince")
    internal var payableSince: Timestamp? = null

    @Json(name = "payableTill")
    internal var payableTill: Timestamp? = null

    @Json(name = "programRecordingId")
    internal var programRecordingId: Int? = null

    /**
     * Typed as Any?, so Moshi stores whatever JSON value arrives (string, number, boolean, map or
     * list) and callers must check its runtime type; JSON numbers arrive as Double.
     */
    @Json(name = "status")
    var status: Any? = null

    @Json(name = "since")
    internal var since: Timestamp? = null

    @Json(name = "till")
    internal var till: Timestamp? = null

    @Json(name = "live")
    internal var live: ProgrammeLivePojo? = null

    @Json(name = "payable")
    internal var payable: Boolean? = null

    /**
     * Starts as NOT_DEFINED, so an item whose JSON has no "type" key keeps this value.
     */
    @Json(name = "type")
    internal var type: IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED

    /**
     * Starts as an empty list, so an item with no "elements" key still yields a list that can be
     * iterated.
     */
    @Json(name = "elements")
    internal var elements: List<SectionElementPojo> = ArrayList()

    @Json(name = "specialOffer")
    internal var specialOffer: Boolean? = null

    @Json(name = "visibleOnEpg")
    internal var visibleOnEpg: Boolean? = null

    @Json(name = "countries")
    internal var countries: List<CountryPojo>? = null

    @Json(name = "genres")
    internal var genres: List<GenrePojo>? = null

    /**
     * images, artworks and logos share the ImageSetPojo type but are read from three separate JSON
     * keys.
     */
    @Json(name = "images")
    internal var images: ImageSetPojo? = null

    @Json(name = "episode")
    internal var episodeNumber: Int? = null

    @Json(name = "liveBroadcasting")
    internal var liveBroadcasting: Boolean? = null

    @Json(name = "rating")
    internal var rating: Int? = null

    @Json(name = "programmeId")
    internal var programmeId: Int? = null

    @Json(name = "shareUrl")
    internal var shareUrl: String? = null

    @Json(name = "urlApp")
    internal var urlApp: String? = null

    @Json(name = "paymentSchedules")
    internal var paymentSchedules: List<PaymentSchedulesPojo>? = null

    @Json(name = "displaySchedules")
    internal var displaySchedules: List<DisplaySchedulePojo>? = null

    @Json(name = "season")
    internal var season: ProductSeasonPojo? = null

    @Json(name = "layout")
    internal var layout: SectionLayoutPojo = SectionLayoutPojo.NOT_DEFINED

    @Json(name = "artworks")
    internal var artworks: ImageSetPojo? = null

    @Json(name = "contentType")
    internal var contentType: SectionContentTypePojo = SectionContentTypePojo.NOT_DEFINED

    @Json(name = "mainCategory")
    internal var mainCategory: MainCategoryPojo? = null

    /**
     * Public to read, like status and the two season fields, but only this class can assign it.
     */
    @Json(name = "networkRestriction")
    var hasNetworkRestriction: Boolean? = null
        private set

    @Json(name = "year")
    internal var year: Int? = null

    @Json(name = "chatEnabled")
    internal var chatEnabled: Boolean? = null

    @Json(name = "chatRoomName")
    internal var chatRoomName: String? = null

    @Json(name = "video")
    internal var hasVideo: Boolean? = null

    @Json(name = "audio")
    internal var hasAudio: Boolean? = null

    @Json(name = "trailer")
    internal var hasTrailer: Boolean? = null

    @Json(name = "vr360")
    internal var vr360: Boolean? = null

    /**
     * Read from the "number" key; it pairs with seasonDisplayNumber, which holds the "display"
     * string.
     */
    @Json(name = "number")
    var seasonNumber: Int? = null

    @Json(name = "display")
    var seasonDisplayNumber: String? = null

    @Json(name = "logos")
    internal var logos: ImageSetPojo? = null

    @Json(name = "originals")
    internal var originals: Boolean? = null

    @Json(name = "persons")
    internal var persons: PersonSetPojo? = null

    class ProgrammeLivePojo {
        var id: Int? = null
        /**
         * Starts as false, not null, so a "live" object with no "active" key reads as inactive.
         */
        var active: Boolean? = false
    }
}
