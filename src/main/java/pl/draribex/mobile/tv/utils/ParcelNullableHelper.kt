/*
 * Writes and reads an optional ZonedDateTime in a Parcel as an int flag plus its string form. Each
 * read must happen at the same position as its matching write.
 */
package pl.draribex.mobile.tv.utils

import android.os.Parcel
import org.threeten.bp.ZonedDateTime

object ParcelNullableHelper {
    // A leading int flag tells whether a value string follows.
    fun readNullable(parcel: Parcel): ZonedDateTime? =
        if (parcel.readInt() != 0)
            ZonedDateTime.parse(parcel.readString())
        else
            null

    fun writeNullable(timestamp: ZonedDateTime?, parcel: Parcel, flags: Int) {
        if (timestamp != null) {
            parcel.writeInt(1)
            parcel.writeString(timestamp.toString())
        } else {
            parcel.writeInt(0)
        }
    }

}
