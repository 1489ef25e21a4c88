/*
 * Defines a closed family of search filter values, each of which can be written into an Android
 * Parcel and rebuilt from one. Each subclass writes its fields in a fixed order in writeToParcel,
 * and its companion CREATOR reads them back in that same order. No subclass writes a tag naming
 * its own type, so whoever reads a filter back must already know which CREATOR to use. Timestamps
 * go through DateTimeParcelizer, except in ScheduleFilter, which uses Java serialization. Booleans
 * are stored as Ints, and a null read where a value is required throws at the `!!`.
 */
package app.catalog.models

import android.os.Parcel
import android.os.Parcelable
import time.Timestamp
import app.catalog.util.DateTimeParcelizer

/**
 * Being sealed, every subclass is declared here and a when over SearchFilter can be exhaustive;
 * describeContents and writeToParcel from Parcelable stay abstract, so each subclass implements
 * both.
 */
sealed class SearchFilter : Parcelable {
    /**
     * Holds one timestamp, and its parcel form is only what DateTimeParcelizer writes for it.
     */
    class TimeFilter: SearchFilter {
        val time: Timestamp
        constructor(time: Timestamp) : super() {
            this.time = time
        }
        /**
         * Zero is the Parcelable flag value for content with no file descriptors, which fits here
         * because only plain values are written.
         */
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(time,dest,flags)
        }
        /**
         * The companion is named CREATOR because Android looks up a static field of that name on
         * the Parcelable class; Kotlin emits the named companion as such a field.
         */
        companion object CREATOR: Parcelable.Creator<TimeFilter> {

            override fun createFromParcel(source: Parcel): TimeFilter {
                // If DateTimeParcelizer hands back null, `!!` throws NullPointerException rather
                // than building a filter with no time.
                val time = DateTimeParcelizer.readFromParcel(source)!!
                return TimeFilter(time)
            }

            /**
             * Used when the framework reads arrays of this type; slots start null and are filled
             * by createFromParcel.
             */
            override fun newArray(size: Int): Array<TimeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Pairs a list of country strings with a flag; parcel layout is the string list followed by
     * one Int.
     */
    class CountriesFilter: SearchFilter {
        val countries: List<String>
        val useSingleCountry: Boolean
        constructor(countries: List<String>, useSingleCountry: Boolean) : super() {
            this.countries = countries
            this.useSingleCountry = useSingleCountry
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(countries)
            // Written as 1 or 0; the reader treats any nonzero Int as true, so true goes out as 1
            // and comes back as true.
            dest.writeInt(if(useSingleCountry) 1 else 0)
        }
        companion object CREATOR: Parcelable.Creator<CountriesFilter> {

            override fun createFromParcel(source: Parcel): CountriesFilter {
                // Must read the list before the Int because that is the write order; an empty list
                // round-trips as empty, while a null list throws at the `!!` below.
                val countries = source.createStringArrayList()
                val hdQuality = source.readInt()
                // The Int read into hdQuality is the useSingleCountry flag written second.
                return CountriesFilter(countries!!, hdQuality != 0)
            }

            override fun newArray(size: Int): Array<CountriesFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Declared through a primary-constructor property; its parcel bytes have the same shape as
     * TimeFilter's, a single DateTimeParcelizer value, so the bytes alone don't tell the two
     * apart.
     */
    class StartTimeFilter constructor(val start: Timestamp) : SearchFilter(), Parcelable {
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(start,dest,flags)
        }
        companion object CREATOR : Parcelable.Creator<StartTimeFilter> {

            override fun createFromParcel(source: Parcel): StartTimeFilter {
                // A null timestamp from the parcel throws here via `!!`.
                val start = DateTimeParcelizer.readFromParcel(source)!!
                return StartTimeFilter(start)
            }

            override fun newArray(size: Int): Array<StartTimeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Carries one Int with no range check, so zero and negative durations are stored and restored
     * as given.
     */
    class DurationFilter: SearchFilter {
        val duration: Int
        constructor(duration: Int) : super() {
            this.duration = duration
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(duration)
        }
        companion object CREATOR: Parcelable.Creator<DurationFilter> {

            override fun createFromParcel(source: Parcel): DurationFilter {
                val duration = source.readInt()
                return DurationFilter(duration)
            }

            override fun newArray(size: Int): Array<DurationFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Same single-Int layout as DurationFilter; only the Kotlin class chosen on read separates
     * them.
     */
    class DurationLimitFilter: SearchFilter {
        val duration: Int
        constructor(duration: Int) : super() {
            this.duration = duration
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(duration)
        }
        companion object CREATOR: Parcelable.Creator<DurationLimitFilter> {

            override fun createFromParcel(source: Parcel): DurationLimitFilter {
                val duration = source.readInt()
                return DurationLimitFilter(duration)
            }

            override fun newArray(size: Int): Array<DurationLimitFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Holds two strings and two timestamps; unlike the other timestamp filters, it writes its
     * times with writeSerializable, so Timestamp must be Serializable at runtime for writing to
     * succeed.
     */
    class ScheduleFilter: SearchFilter {
        val title: String
        val day: String
        val from: Timestamp
        val to: Timestamp
        constructor(title: String, day: String, from: Timestamp, to: Timestamp) : super() {
            this.title = title
            this.day = day
            this.from = from
            this.to = to
        }
        override fun describeContents(): Int {
            return 0;
        }
        /**
         * Order is title, day, from, to; createFromParcel reads in exactly this order, and
         * swapping two writes would hand a string to the Timestamp cast or mix up title and day.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeString(day)
            dest.writeSerializable(from)
            dest.writeSerializable(to)
        }
        companion object CREATOR: Parcelable.Creator<ScheduleFilter> {

            override fun createFromParcel(source: Parcel): ScheduleFilter {
                val title = source.readString()
                val day = source.readString()
                // readSerializable gives a nullable Serializable; the cast to non-null Timestamp
                // throws if the value is null or of another type.
                val from = source.readSerializable() as Timestamp
                val to = source.readSerializable() as Timestamp
                // A null title or day from the parcel throws at `!!`, so both strings must be
                // non-null when written.
                return ScheduleFilter(title!!, day!!,from,to)
            }

            override fun newArray(size: Int): Array<ScheduleFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One Int episode number, written and read with no range check.
     */
    class EpisodeFilter: SearchFilter {
        val episodeNo: Int
        constructor(episodeNo: Int) : super() {
            this.episodeNo = episodeNo
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(episodeNo)
        }
        companion object CREATOR: Parcelable.Creator<EpisodeFilter> {

            override fun createFromParcel(source: Parcel): EpisodeFilter {
                val episodeNo = source.readInt()
                return EpisodeFilter(episodeNo)
            }

            override fun newArray(size: Int): Array<EpisodeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Both write and read put episodeNo before seasonNo, matching the constructor:
     * SeasonEpisodeFilter(3, 2) writes 3 then 2 and reads back episodeNo 3, seasonNo 2.
     */
    class SeasonEpisodeFilter: SearchFilter {
        val episodeNo: Int
        val seasonNo: Int
        constructor(episodeNo: Int, seasonNo: Int) : super() {
            this.episodeNo = episodeNo
            this.seasonNo = seasonNo
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(episodeNo)
            dest.writeInt(seasonNo)
        }
        companion object CREATOR: Parcelable.Creator<SeasonEpisodeFilter> {

            override fun createFromParcel(source: Parcel): SeasonEpisodeFilter {
                // Read order must stay episode then season; reversing only these two reads would
                // silently swap the numbers, with no error.
                val episodeNo = source.readInt()
                val seasonNo = source.readInt()
                return SeasonEpisodeFilter(episodeNo,seasonNo)
            }

            override fun newArray(size: Int): Array<SeasonEpisodeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Same layout as CountriesFilter: a string list, then the flag as a 1-or-0 Int.
     */
    class GenresFilter : SearchFilter {
        val genres: List<String>
        val useSingleGenre: Boolean
        constructor(genres: List<String>, useSingleGenre: Boolean) : super() {
            this.genres = genres
            this.useSingleGenre = useSingleGenre
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeStringList(genres)
            dest.writeInt(if(useSingleGenre) 1 else 0)
        }
        companion object CREATOR: Parcelable.Creator<GenresFilter> {

            override fun createFromParcel(source: Parcel): GenresFilter {
                val genres = source.createStringArrayList()
                // The Int read into hdQuality is the useSingleGenre flag, nonzero meaning true.
                val hdQuality = source.readInt()
                return GenresFilter(genres!!, hdQuality != 0)
            }

            override fun newArray(size: Int): Array<GenresFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One timestamp through DateTimeParcelizer, the same shape as TimeFilter and EndTimeFilter.
     */
    class AirTimeFilter: SearchFilter {
        val time: Timestamp
        constructor(time: Timestamp) : super() {
            this.time = time
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(time,dest,flags)
        }
        companion object CREATOR: Parcelable.Creator<AirTimeFilter> {

            override fun createFromParcel(source: Parcel): AirTimeFilter {
                val time = DateTimeParcelizer.readFromParcel(source)!!
                return AirTimeFilter(time)
            }

            override fun newArray(size: Int): Array<AirTimeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Two timestamps, start then till; nothing checks that start comes before till, so an inverted
     * range round-trips unchanged.
     */
    class TimeRangeFilter: SearchFilter {
        val start: Timestamp
        val till: Timestamp
        constructor(start: Timestamp, till: Timestamp) : super() {
            this.start = start
            this.till = till
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(start,dest,flags)
            DateTimeParcelizer.writeToParcel(till,dest,flags)
        }
        companion object CREATOR: Parcelable.Creator<TimeRangeFilter> {

            override fun createFromParcel(source: Parcel): TimeRangeFilter {
                // Reads follow write order, so the first value is start and the second is till;
                // each is forced non-null by `!!`.
                val start = DateTimeParcelizer.readFromParcel(source)!!
                val till = DateTimeParcelizer.readFromParcel(source)!!
                return TimeRangeFilter(start,till)
            }

            override fun newArray(size: Int): Array<TimeRangeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Two timestamps written as boughtDate then validTill, with no ordering check between them.
     */
    class ValidityRangeFilter: SearchFilter {
        val boughtDate: Timestamp
        val validTill: Timestamp
        constructor(boughtDate: Timestamp, validTill: Timestamp) : super() {
            this.boughtDate = boughtDate
            this.validTill = validTill
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(boughtDate,dest,flags)
            DateTimeParcelizer.writeToParcel(validTill,dest,flags)
        }
        companion object CREATOR: Parcelable.Creator<ValidityRangeFilter> {

            override fun createFromParcel(source: Parcel): ValidityRangeFilter {
                // Locals date and till take boughtDate and validTill in the order they were
                // written.
                val date = DateTimeParcelizer.readFromParcel(source)!!
                val till = DateTimeParcelizer.readFromParcel(source)!!
                return ValidityRangeFilter(date,till)
            }

            override fun newArray(size: Int): Array<ValidityRangeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Same two-timestamp layout as TimeRangeFilter, start then till.
     */
    class PeriodFilter: SearchFilter {
        val start: Timestamp
        val till: Timestamp
        constructor(start: Timestamp, till: Timestamp) : super() {
            this.start = start
            this.till = till
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(start,dest,flags)
            DateTimeParcelizer.writeToParcel(till,dest,flags)
        }
        companion object CREATOR: Parcelable.Creator<PeriodFilter> {

            override fun createFromParcel(source: Parcel): PeriodFilter {
                // Local date holds the start value, read first because start is written first.
                val date = DateTimeParcelizer.readFromParcel(source)!!
                val till = DateTimeParcelizer.readFromParcel(source)!!
                return PeriodFilter(date,till)
            }

            override fun newArray(size: Int): Array<PeriodFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One Int price, taken as given, with no unit or range check.
     */
    class PriceFilter: SearchFilter {
        val price: Int
        constructor(price: Int) : super() {
            this.price = price
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(price)
        }
        companion object CREATOR: Parcelable.Creator<PriceFilter> {

            override fun createFromParcel(source: Parcel): PriceFilter {
                val price = source.readInt()
                return PriceFilter(price)
            }

            override fun newArray(size: Int): Array<PriceFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Stored as a Long with writeLong, so the reader must use readLong; reading an Int instead
     * would take only four bytes and misalign anything read after it.
     */
    class DurationSecsFilter: SearchFilter {
        val durationSecs: Long
        constructor(durationSecs: Long) : super() {
            this.durationSecs = durationSecs
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(durationSecs)
        }
        companion object CREATOR: Parcelable.Creator<DurationSecsFilter> {

            override fun createFromParcel(source: Parcel): DurationSecsFilter {
                val duration = source.readLong()
                return DurationSecsFilter(duration)
            }

            override fun newArray(size: Int): Array<DurationSecsFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One Int rating, taken as given, with no range check.
     */
    class RatingFilter: SearchFilter {
        val rating: Int
        constructor(rating: Int) : super() {
            this.rating = rating
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(rating)
        }
        companion object CREATOR: Parcelable.Creator<RatingFilter> {

            override fun createFromParcel(source: Parcel): RatingFilter {
                val rating = source.readInt()
                return RatingFilter(rating)
            }

            override fun newArray(size: Int): Array<RatingFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One Int count of seasons; zero and negative values pass through unchanged.
     */
    class SeasonsCountFilter: SearchFilter {
        val seasonsCount: Int
        constructor(seasonsCount: Int) : super() {
            this.seasonsCount = seasonsCount
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(seasonsCount)
        }
        companion object CREATOR: Parcelable.Creator<SeasonsCountFilter> {

            override fun createFromParcel(source: Parcel): SeasonsCountFilter {
                val seasonsCount = source.readInt()
                return SeasonsCountFilter(seasonsCount)
            }

            override fun newArray(size: Int): Array<SeasonsCountFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Holds one query string; an empty string round-trips as empty.
     */
    class QueryFilter: SearchFilter {
        val data: String
        constructor(data: String) : super() {
            this.data = data
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(data)
        }
        companion object CREATOR: Parcelable.Creator<QueryFilter> {

            override fun createFromParcel(source: Parcel): QueryFilter {
                val data = source.readString()
                // A null string in the parcel throws at `!!`, so data is always non-null after
                // reading.
                return QueryFilter(data!!)
            }

            override fun newArray(size: Int): Array<QueryFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One timestamp, with the same parcel shape as TimeFilter and AirTimeFilter.
     */
    class EndTimeFilter: SearchFilter {
        val time: Timestamp
        constructor(time: Timestamp) : super() {
            this.time = time
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(time,dest,flags)
        }
        companion object CREATOR: Parcelable.Creator<EndTimeFilter> {

            override fun createFromParcel(source: Parcel): EndTimeFilter {
                val time = DateTimeParcelizer.readFromParcel(source)!!
                return EndTimeFilter(time)
            }

            override fun newArray(size: Int): Array<EndTimeFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One end timestamp named till, written and read through DateTimeParcelizer.
     */
    class UntilFilter: SearchFilter {
        val till: Timestamp
        constructor(till: Timestamp) : super() {
            this.till = till
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            DateTimeParcelizer.writeToParcel(till,dest,flags)
        }
        companion object CREATOR: Parcelable.Creator<UntilFilter> {

            override fun createFromParcel(source: Parcel): UntilFilter {
                val till = DateTimeParcelizer.readFromParcel(source)!!
                return UntilFilter(till)
            }

            override fun newArray(size: Int): Array<UntilFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * The only data class here, so equals, hashCode, toString and copy are based on title; the
     * other filters use reference equality, so two of them with equal fields still compare
     * unequal.
     */
    data class Title constructor(val title: String) : SearchFilter() {
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
        }
        companion object CREATOR: Parcelable.Creator<Title> {

            override fun createFromParcel(source: Parcel): Title {
                val title = source.readString()
                // A null title from the parcel throws at `!!`.
                return Title(title!!)
            }

            override fun newArray(size: Int): Array<Title?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * Two independent flags, each stored as its own Int, hd first.
     */
    class QualityFilter : SearchFilter {
        val hd: Boolean
        val uhd: Boolean
        constructor(hd: Boolean, uhd: Boolean) : super() {
            this.hd = hd
            this.uhd = uhd
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // hd = true, uhd = false writes 1 then 0, which createFromParcel turns back into true
            // and false.
            dest.writeInt(if(hd) 1 else 0)
            dest.writeInt(if(uhd) 1 else 0)
        }
        companion object CREATOR: Parcelable.Creator<QualityFilter> {

            override fun createFromParcel(source: Parcel): QualityFilter {
                // Read order hd then uhd matches the write order; the local names match the fields
                // they fill.
                val hdQuality = source.readInt()
                val uhdQuality = source.readInt()
                return QualityFilter(hdQuality != 0, uhdQuality != 0)
            }

            override fun newArray(size: Int): Array<QualityFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * One Int year, with no range check, written and read as a single Int.
     */
    class YearFilter: SearchFilter {
        val year: Int
        constructor(year: Int) : super() {
            this.year = year
        }
        override fun describeContents(): Int {
            return 0;
        }
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(year)
        }
        companion object CREATOR: Parcelable.Creator<YearFilter> {

            override fun createFromParcel(source: Parcel): YearFilter {
                val year = source.readInt()
                return YearFilter(year)
            }

            override fun newArray(size: Int): Array<YearFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
