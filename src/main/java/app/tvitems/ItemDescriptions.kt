/*
 * Turns catalog products, payment schedules and timestamps into display strings for a detail
 * screen. Each public function delegates to one private formatter. The metadata formatter picks a
 * field list by the item's runtime type and hands it, with the ResProvider instance, to
 * RawDataFormatter. The rent period and the price both come from the schedule chosen by
 * selectLowestRank. Unmatched types, missing schedules and the boundary timestamps give an empty
 * string rather than an error.
 */
package app.tvitems

import app.catalog.Playable
import app.catalog.ContentItem
import app.catalog.ContentItem2
import app.catalog.Product
import app.ids.ResourceIds2
import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import app.catalog2.Banner
import app.catalog2.Serial
import app.model.episode.Episode
import app.model.episode.Vod
import common.maxZonedDateTime
import common.minZonedDateTime
import model.PaymentSchedule
import model.selectLowestRank
import pl.draribex.mobile.tv.utils.module.ResourceProvider as ResProvider
import pl.draribex.mobile.tv.utils.RawDataFormatter
import pl.draribex.mobile.tv.utils.model.UiRawData
import ui.detail.PriceFormatter
import time.Timestamp

object ItemDescriptions {

    fun availabilityLabel(item: Product, isAvailable: Boolean): String =
            formatSchedule(item, isAvailable)

    fun formatAvailability(timestamp: Timestamp): CharSequence =
            formatAvailabilityStatus(timestamp)

    fun formatMetadata(item: Product): CharSequence = formatItemDetails(item)

    fun formatPrice(list: List<PaymentSchedule>): String =
            formatMonthlyPrice(list)

    /**
     * Returns an empty string unless the product is a ContentItem2, selectLowestRank picks one of
     * its schedules, and isRented is false. In that case it returns the chosen schedule's duration
     * formatted into availabilityLabelFormat.
     */
    private fun formatSchedule(it: Product, isRented: Boolean): String {
        var rentPeriod = ""
        (it as? ContentItem2)?.paymentSchedules?.let { paymentSchedules ->
            selectLowestRank(paymentSchedules)?.let { schedule ->
                if (!isRented) {
                    rentPeriod =
                        ResProvider.get().getString(
                                ResourceIds2.availabilityLabelFormat,
                            schedule.duration.toString()
                        )
                }
            }
        }
        return rentPeriod
    }

    private fun formatAvailabilityStatus(
        agvisStatus: Timestamp
    ): CharSequence {

        fun mapAvailability(availabilityTimestamp: Timestamp) =
            arrayOf<UiRawData>(UiRawData.Availability(availabilityTimestamp))

        // Both sentinel timestamps mean no date to show and map to an empty string. Any other
        // timestamp is wrapped as one Availability entry and formatted.
        return when (agvisStatus) {
            minZonedDateTime -> ""
            maxZonedDateTime -> ""
            else -> RawDataFormatter.formatRawData(
                ResProvider.get(),
                mapAvailability(agvisStatus)
            )
        }
    }

    private fun formatItemDetails(
        it: Product
    ): CharSequence {
        // The first matching branch wins. So Programme2 is tried before BaseProgramme, and a value
        // that is both a ContentItem and a Playable gets the ContentItem field list.
        return when (it) {
            is Programme2 -> it.formatItemDetails()

            is BaseProgramme -> (it as BaseProgramme).formatItemDetails()

            is ContentItem -> it.formatItemDetails()

            is Playable -> (it as Playable).formatItemDetails()

            else -> ""
        }
    }

    /**
     * Countries come from the extension below, which is empty for anything other than a Banner.
     */
    private fun Playable.formatItemDetails(): CharSequence {
        val rawData = arrayOf<UiRawData>(
            UiRawData.Rating(rating),
            UiRawData.Year(year.toInt()),
            UiRawData.Genre(genres, true),
            UiRawData.Countries(countries, true)
        )
        return RawDataFormatter.formatRawData(ResProvider.get(), rawData)
    }

    private fun ContentItem.formatItemDetails(): CharSequence {
        // Unlike the Playable list, this adds video quality from the HD/UHD extensions below, plus
        // the duration.
        val rawData = arrayOf<UiRawData>(
            UiRawData.Rating(rating),
            UiRawData.VideoQuality(isHd, isUhd),
            UiRawData.Year(year.toInt()),
            UiRawData.Countries(countries, true),
            UiRawData.Duration(duration),
            UiRawData.Genre(genres, true)
        )
        return RawDataFormatter.formatRawData(ResProvider.get(), rawData)
    }

    private fun BaseProgramme.formatItemDetails(): CharSequence {
        return RawDataFormatter.formatRawData(ResProvider.get(), arrayOf(UiRawData.Genre(genres, true)))
    }

    /**
     * The running time is the programme's duration.
     */
    private fun Programme2.formatItemDetails(): CharSequence {
        // The Year entry is filled from seasonNumber. Countries is passed without the true flag
        // the other lists set. Period carries the since and till times.
        val rawData = arrayOf<UiRawData>(
            UiRawData.Rating(rating),
            UiRawData.Year(seasonNumber.toInt()),
            UiRawData.Countries(countries),
            UiRawData.Period(sinceTime, tillTime),
            UiRawData.Genre(genres, true),
            UiRawData.Duration(duration)
        )
        return RawDataFormatter.formatRawData(ResProvider.get(), rawData)
    }

    private fun formatMonthlyPrice(priceList: List<PaymentSchedule>): String {
        // The chosen schedule's rank divided by 100 is the shown amount, so a rank of 1999 formats
        // as 19.99. With no schedule selected the result is empty.
        val lowestRankSchedule = selectLowestRank(priceList)
        return lowestRankSchedule?.let {
            ResProvider.get().getString(
                ResourceIds2.priceFormat,
                lowestRankSchedule.rank.toFloat() / 100
            )
        } ?: ""
    }

    /** Of the items reaching the Playable branch, only a banner lists countries. */
    private val Playable.countries: List<String>
        get() = (this as? Banner)?.getCountries()?.filterIsInstance<String>().orEmpty()

    /** HD and UHD are flagged on VODs, episodes and serials; other content items have neither. */
    private val ContentItem.isHd: Boolean
        get() = when (this) {
            is Vod -> isHd
            is Episode -> isHd
            is Serial -> isHd
            else -> false
        }

    /**
     * Mirrors isHd: only Vod, Episode and Serial supply the flag, and every other content item
     * reports false.
     */
    private val ContentItem.isUhd: Boolean
        get() = when (this) {
            is Vod -> isUhd
            is Episode -> isUhd
            is Serial -> isUhd
            else -> false
        }
}
