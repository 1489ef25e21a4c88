/*
 * Holds a closed set of immutable value holders, each carrying one small piece of display data,
 * and lets any of them cross an Android Parcel. Examples are a year, a list of strings, a count, a
 * string or one or two Timestamp values. Every subclass implements Parcelable by hand:
 * writeToParcel puts its fields into the Parcel in a fixed order, and its CREATOR reads them back
 * in that same order, so the two must always change together. Booleans travel as ints, and strings
 * and lists are read back under a non-null assertion. Timestamp fields go through
 * writeSerializable in some subclasses and through ParcelNullableHelper in others. No state is
 * shared between subclasses, and each data class compares all its constructor fields for equality.
 */
package pl.draribex.mobile.tv.utils.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import time.Timestamp
import pl.draribex.mobile.tv.utils.ParcelNullableHelper

@Keep
sealed class UiRawData : Parcelable {

    @Keep
    data class Year(val year: Int) : UiRawData() {

        /**
         * Returning 0 declares that the parcel holds no file descriptors; every subclass below
         * returns the same value.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes exactly one int, and the CREATOR reads exactly one int back, so Year(2020)
         * round-trips as 2020.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(year)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Year> {

                override fun createFromParcel(parcel: Parcel): Year {
                    return Year(parcel.readInt())
                }

                // The framework calls this to size typed arrays of this class; every slot starts
                // as null and is filled by the caller.
                override fun newArray(size: Int): Array<Year?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    @Keep
    data class Genre(val genres: List<String>, val useSingleGenre: Boolean = false) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the list first and the flag second, as 1 or 0, and createFromParcel reads them in
         * the same order. An empty list round-trips as an empty list.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(genres)
            dest.writeInt(if (useSingleGenre) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Genre> {

                override fun createFromParcel(parcel: Parcel): Genre {
                    // The assertion holds because writeToParcel always writes a real list, since
                    // genres is non-null. A parcel carrying a null list at this position would
                    // throw here.
                    val genres = parcel.createStringArrayList()!!
                    // Any non-zero int reads as true, so the 1 or 0 written above gives back the
                    // original flag.
                    val useSingleGenre = parcel.readInt() != 0
                    return Genre(genres, useSingleGenre)
                }

                override fun newArray(size: Int): Array<Genre?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    @Keep
    data class Countries(val countries: List<String>, val useSingleCountry: Boolean = false) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same layout as Genre: the string list, then the flag as an int. For example,
         * (["a","b"], true) is written as the two-element list followed by 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(countries)
            dest.writeInt(if (useSingleCountry) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Countries> {

                override fun createFromParcel(parcel: Parcel): Countries {
                    val countries = parcel.createStringArrayList()!!
                    val useSingleCountry = parcel.readInt() != 0
                    return Countries(countries, useSingleCountry)
                }

                override fun newArray(size: Int): Array<Countries?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class TimeLeft(val till: Timestamp) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Stores the Timestamp through Java serialization, so Timestamp must be Serializable. This
         * layout differs from the ParcelNullableHelper layout used by Availability and the later
         * Timestamp holders, so each reader must use the call that matches its writer.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(till)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<TimeLeft> {

                override fun createFromParcel(parcel: Parcel): TimeLeft {
                    // The cast throws if the stored value is null or not a Timestamp.
                    // writeToParcel never stores null here, because till is non-null.
                    return TimeLeft(parcel.readSerializable() as Timestamp)
                }

                override fun newArray(size: Int): Array<TimeLeft?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Rating(val rating: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Rating, SeasonsCount, Price, Episode and Season all share this one-int layout. Because
         * they are separate classes, equal numbers in different holders are still unequal.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rating)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Rating> {

                override fun createFromParcel(parcel: Parcel): Rating {
                    return Rating(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Rating?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Title(val title: String) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Title> {

                override fun createFromParcel(parcel: Parcel): Title {
                    // readString returns a nullable type, and the assertion relies on
                    // writeToParcel having written the non-null title.
                    return Title(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Title?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class SeasonsCount(val seasonsCount: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(seasonsCount)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<SeasonsCount> {

                override fun createFromParcel(parcel: Parcel): SeasonsCount {
                    return SeasonsCount(parcel.readInt())
                }

                override fun newArray(size: Int): Array<SeasonsCount?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Price(val price: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(price)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Price> {

                override fun createFromParcel(parcel: Parcel): Price {
                    return Price(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Price?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Episode(val episodeNo: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(episodeNo)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Episode> {

                override fun createFromParcel(parcel: Parcel): Episode {
                    return Episode(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Episode?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class EpisodeInSeason(val episodeNo: Int, val seasonNo: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The episode number goes first and the season second. For example, EpisodeInSeason(5, 2)
         * writes 5 then 2 and reads back episodeNo 5 and seasonNo 2.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(episodeNo)
            dest.writeInt(seasonNo)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<EpisodeInSeason> {

                override fun createFromParcel(parcel: Parcel): EpisodeInSeason {
                    // Kotlin evaluates arguments left to right, which keeps the two reads matched
                    // to the two writes. Swapping the class's parameter order without swapping the
                    // writes would silently exchange the values.
                    return EpisodeInSeason(parcel.readInt(), parcel.readInt())
                }

                override fun newArray(size: Int): Array<EpisodeInSeason?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Season(val seasonNo: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(seasonNo)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Season> {

                override fun createFromParcel(parcel: Parcel): Season {
                    return Season(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Season?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    @Keep
    data class Duration(val duration: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(duration)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Duration> {

                override fun createFromParcel(parcel: Parcel): Duration {
                    return Duration(parcel.readInt())
                }

                override fun newArray(size: Int): Array<Duration?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    @Keep
    data class Availability(val time: Timestamp) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The field is non-null, yet it goes through the nullable helper. Whatever
            // writeNullable puts into the Parcel, readNullable in createFromParcel must consume
            // exactly the same data.
            ParcelNullableHelper.writeNullable(time, dest, flags)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Availability> {

                override fun createFromParcel(parcel: Parcel): Availability {
                    // The assertion turns a null result from the helper into a
                    // NullPointerException, so a parcel holding null at this position cannot
                    // become an Availability.
                    return Availability(ParcelNullableHelper.readNullable(parcel)!!)
                }

                override fun newArray(size: Int): Array<Availability?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    @Keep
    data class EpgHorizontalListItemText(
        val title: String,
        val day: String,
        val from: Timestamp,
        val to: Timestamp
    ) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes four values in the order title, day, from, to, and the reader below follows that
         * same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(day)
            dest.writeSerializable(from)
            dest.writeSerializable(to)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<EpgHorizontalListItemText> {

                override fun createFromParcel(parcel: Parcel): EpgHorizontalListItemText {
                    // Both strings are asserted non-null and both Timestamps are cast. Reordering
                    // either side makes a read throw or swaps from and to.
                    return EpgHorizontalListItemText(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readSerializable() as Timestamp,
                        parcel.readSerializable() as Timestamp
                    )
                }

                override fun newArray(size: Int): Array<EpgHorizontalListItemText?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class VideoQuality(val hd: Boolean = false, val uhd: Boolean = false) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes two flags as 1/0 ints, hd first. For example, hd=true and uhd=false are written
         * as 1 then 0, and both flags are kept as they are, even when both are true.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (hd) 1 else 0)
            dest.writeInt(if (uhd) 1 else 0)
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<VideoQuality> {

                override fun createFromParcel(parcel: Parcel): VideoQuality {
                    // The reads go into named locals so that the hd-then-uhd order is visible and
                    // matches writeToParcel.
                    val hd = parcel.readInt() != 0
                    val uhd = parcel.readInt() != 0
                    return VideoQuality(hd, uhd)
                }

                override fun newArray(size: Int): Array<VideoQuality?> {
                    return arrayOfNulls(size)
                }

            }
        }

    }

    @Keep
    data class LongStartTime(val time: Timestamp) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            ParcelNullableHelper.writeNullable(time, dest, flags)
        }

        companion object {

            /**
             * This CREATOR declares the Parcelable.Creator type explicitly, unlike the earlier
             * ones that rely on inference. Both forms produce the same static field.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<LongStartTime> = object : Parcelable.Creator<LongStartTime> {

                override fun createFromParcel(parcel: Parcel): LongStartTime {
                    return LongStartTime(
                        ParcelNullableHelper.readNullable(parcel)!!
                    )
                }

                override fun newArray(size: Int): Array<LongStartTime?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Time(val time: Timestamp) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same one-value helper layout as Availability and LongStartTime. Only the
            // class name tells the three apart after unparcelling.
            ParcelNullableHelper.writeNullable(time, dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Time> = object : Parcelable.Creator<Time> {
                override fun createFromParcel(parcel: Parcel): Time {
                    return Time(ParcelNullableHelper.readNullable(parcel)!!)
                }

                override fun newArray(size: Int): Array<Time?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Period(val start: Timestamp, val till: Timestamp) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // start is written before till, so createFromParcel assigns the first value read to
            // start and the second to till.
            ParcelNullableHelper.writeNullable(start, dest, flags)
            ParcelNullableHelper.writeNullable(till, dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Period> = object : Parcelable.Creator<Period> {
                override fun createFromParcel(parcel: Parcel): Period {
                    // Each readNullable result is asserted non-null to fit the non-null
                    // constructor parameters. The first read must stay first to land in start.
                    return Period(
                        ParcelNullableHelper.readNullable(parcel)!!,
                        ParcelNullableHelper.readNullable(parcel)!!
                    )
                }

                override fun newArray(size: Int): Array<Period?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class PeriodInHours(val boughtDate: Timestamp, val validTill: Timestamp) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Uses the same two-value layout as Period, with boughtDate first and validTill
            // second.
            ParcelNullableHelper.writeNullable(boughtDate, dest, flags)
            ParcelNullableHelper.writeNullable(validTill, dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PeriodInHours> = object : Parcelable.Creator<PeriodInHours> {
                override fun createFromParcel(parcel: Parcel): PeriodInHours {
                    // The reads follow the write order, so the first value becomes boughtDate.
                    return PeriodInHours(
                        ParcelNullableHelper.readNullable(parcel)!!,
                        ParcelNullableHelper.readNullable(parcel)!!
                    )
                }

                override fun newArray(size: Int): Array<PeriodInHours?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Text(val data: String) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeString is given a non-null value here, so the asserted read in CREATOR always finds
         * a string. An empty string round-trips as empty.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(data)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Text> = object : Parcelable.Creator<Text> {

                override fun createFromParcel(parcel: Parcel): Text {
                    return Text(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Text?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class PurchaseDuration(val durationSecs: Long) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * durationSecs is a Long and goes in through writeLong. The reader must use readLong to
         * consume the same width that was written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(durationSecs)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<PurchaseDuration> = object: Parcelable.Creator<PurchaseDuration> {

                override fun createFromParcel(parcel: Parcel): PurchaseDuration {
                    // Reads back the full Long written above, so values beyond the Int range
                    // survive the round trip.
                    return PurchaseDuration(parcel.readLong())
                }

                override fun newArray(size: Int): Array<PurchaseDuration?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class DurationBubble(val duration: Int) : UiRawData() {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same one-int layout as Duration. The two stay separate types, so equality and
         * when branches distinguish them even when they hold the same number.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(duration)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<DurationBubble> = object : Parcelable.Creator<DurationBubble> {

                override fun createFromParcel(parcel: Parcel): DurationBubble {
                    return DurationBubble(parcel.readInt())
                }

                override fun newArray(size: Int): Array<DurationBubble?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
