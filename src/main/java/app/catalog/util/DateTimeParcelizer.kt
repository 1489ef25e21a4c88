package app.catalog.util

import android.os.Parcel
import org.threeten.bp.ZonedDateTime

/**
 * Writes a nullable date-time to a parcel as a presence flag followed by its string form.
 */
object DateTimeParcelizer {
    /**
     * This must read in the same order writeToParcel wrote: an int flag, then the string only when
     * the flag is non-zero.
     */
    fun readFromParcel(parcel: Parcel): ZonedDateTime? {
        val hasDate = parcel.readInt() != 0
        return if (hasDate) ZonedDateTime.parse(parcel.readString()) else null
    }

    fun writeToParcel(value: ZonedDateTime?, parcel: Parcel, flags: Int) {
        val hasDate = value != null
        parcel.writeInt(if (hasDate) 1 else 0)
        if (hasDate) {
            // The value is stored as its toString form, and ZonedDateTime.b0 must be able to read that form
            // back.
            parcel.writeString(value.toString())
        }
    }
}
