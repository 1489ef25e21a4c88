/*
 * Maps item records from the service into domain values. pojoToDomain reads the record's type and
 * hands the whole record to one per-type converter, while the other functions translate display
 * schedules, platform codes and item types on their own. The object holds no state, so its
 * functions can be called in any order. Types that have no converter here end in an exception
 * instead of a Product.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog.Product
import app.catalog.Product.ProductType
import exception.UnsupportedItemException
import app.menu.DisplaySchedule
import platform.Platform
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.RecordedItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.platform.PlatformTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo

object IxdaDorItemConverter : Converter<IxdaDorItemPojo, Product, Nothing> {

    /**
     * Keeps only schedules that have both since and type set, then maps type by enum constant
     * name. till is copied as is and may stay null, and a null list gives an empty list. valueOf
     * throws IllegalArgumentException when the type text matches no ScheduleType constant, so one
     * unknown type fails the whole call.
     */
    fun getDisplaySchedulesForPojoModel(pojoModel: IxdaDorItemPojo): List<DisplaySchedule> {
        return pojoModel.displaySchedules?.let {
            it.filter { schedule -> schedule.since != null && schedule.type != null }.map { schedule ->
                DisplaySchedule(
                    since = schedule.since,
                    till = schedule.till,
                    type = DisplaySchedule.ScheduleType.valueOf(schedule.type!!)
                )
            }
        } ?: listOf()
    }

    /**
     * Applies the same filter and mapping as the overload above, here to a recorded item's
     * schedules.
     */
    fun getDisplaySchedulesForPojoModel(pojoModel: RecordedItemPojo): List<DisplaySchedule> {
        return pojoModel.displaySchedules?.let {
            it.filter { schedule -> schedule.since != null && schedule.type != null }.map { schedule ->
                DisplaySchedule(
                    since = schedule.since,
                    till = schedule.till,
                    type = DisplaySchedule.ScheduleType.valueOf(schedule.type!!)
                )
            }
        } ?: listOf()
    }

    /**
     * Every IxdaDorItemTypePojo constant is listed and there is no else branch, so adding a
     * constant stops compilation until it is routed here. Several types share one converter; for
     * example, PPV and MAX_BITRATE both become VOD products.
     */
    override fun pojoToDomain(pojoModel: IxdaDorItemPojo): Product = when (pojoModel.type) {
        IxdaDorItemTypePojo.EPISODE -> EpisodeConverter.pojoToDomain(pojoModel)
        IxdaDorItemTypePojo.LIVE -> OttLiveConverter.pojoToDomain(pojoModel)
        IxdaDorItemTypePojo.VOD,
        IxdaDorItemTypePojo.MAX_BITRATE,
        IxdaDorItemTypePojo.PPV,
        IxdaDorItemTypePojo.NO_ADVERTISING,
        IxdaDorItemTypePojo.VIDEO_SESSION_LIMIT -> VodConverter.pojoToDomain(pojoModel)
        IxdaDorItemTypePojo.BANNER -> BannerConverter.pojoToDomain(pojoModel)
        IxdaDorItemTypePojo.BUNDLE -> BundleConverter.pojoToDomain(pojoModel)
        IxdaDorItemTypePojo.SERIAL,
        IxdaDorItemTypePojo.SEASON -> SerialConverter.pojoToDomain(pojoModel)
        IxdaDorItemTypePojo.SECTION -> SectionConverter.pojoToDomain(pojoModel)
        IxdaDorItemTypePojo.LIVE_EPG_PROGRAMME,
        IxdaDorItemTypePojo.PROGRAMME -> ProgrammeConverter.pojoToDomain(pojoModel)
        // SpecialItemConverter is constructed rather than referenced as an object, so each call
        // builds a new instance.
        IxdaDorItemTypePojo.N_PVR,
        IxdaDorItemTypePojo.TIMESHIFT,
        IxdaDorItemTypePojo.CATCH_UP -> SpecialItemConverter().pojoToDomain(pojoModel)
        // These three types raise UnsupportedItemException naming the type, which a caller can
        // catch before trying another converter. NOT_KNOWN raises IllegalStateException instead.
        IxdaDorItemTypePojo.EPG,
        IxdaDorItemTypePojo.DOWNLOAD,
        IxdaDorItemTypePojo.NOT_DEFINED ->
            throw UnsupportedItemException(pojoModel.type.toString() + " is no supported by this converter. " +
                    "Add implementation or use other converter")
        IxdaDorItemTypePojo.NOT_KNOWN -> throw IllegalStateException("Converter cannot convert model with NOT_KNOWN type.")
    }

    /**
     * One-to-one mapping of platform codes, where UNKNOWN maps to UNKNOWN rather than failing.
     */
    fun toDomain(platform: PlatformTypePojo): Platform = when (platform) {
        PlatformTypePojo.SMART_TV -> Platform.SMART_TV
        PlatformTypePojo.ANDROID_TV -> Platform.ANDROID_TV
        PlatformTypePojo.ANDROID -> Platform.ANDROID
        PlatformTypePojo.BROWSER -> Platform.BROWSER
        PlatformTypePojo.IOS -> Platform.IOS
        PlatformTypePojo.APPLE_TV -> Platform.APPLE_TV
        PlatformTypePojo.UNKNOWN -> Platform.UNKNOWN
    }

    /**
     * Coarser than pojoToDomain: only eight types get their own ProductType. Everything else,
     * including SECTION, SEASON and BUNDLE, becomes NOT_KNOWN, and both programme kinds become
     * OTT_PROGRAMME.
     */
    internal fun IxdaDorItemTypePojo.toType(): ProductType = when (this) {
        IxdaDorItemTypePojo.SECTION -> ProductType.NOT_KNOWN
        IxdaDorItemTypePojo.LIVE -> ProductType.OTT_LIVE
        IxdaDorItemTypePojo.VOD -> ProductType.VOD
        IxdaDorItemTypePojo.EPG -> ProductType.EPG
        IxdaDorItemTypePojo.BANNER -> ProductType.BANNER
        IxdaDorItemTypePojo.SERIAL -> ProductType.SERIAL
        IxdaDorItemTypePojo.EPISODE -> ProductType.EPISODE
        IxdaDorItemTypePojo.LIVE_EPG_PROGRAMME -> ProductType.OTT_PROGRAMME
        IxdaDorItemTypePojo.PROGRAMME -> ProductType.OTT_PROGRAMME
        IxdaDorItemTypePojo.SEASON,
        IxdaDorItemTypePojo.PPV,
        IxdaDorItemTypePojo.MAX_BITRATE,
        IxdaDorItemTypePojo.VIDEO_SESSION_LIMIT,
        IxdaDorItemTypePojo.BUNDLE,
        IxdaDorItemTypePojo.DOWNLOAD,
        IxdaDorItemTypePojo.NO_ADVERTISING,
        IxdaDorItemTypePojo.TIMESHIFT,
        IxdaDorItemTypePojo.CATCH_UP,
        IxdaDorItemTypePojo.N_PVR,
        IxdaDorItemTypePojo.NOT_DEFINED,
        IxdaDorItemTypePojo.NOT_KNOWN -> ProductType.NOT_KNOWN
    }

    private const val NOT_SPECIFIED = "NOT_SPECIFIED"
}
