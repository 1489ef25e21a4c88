package pl.draribex.mobile.tv.utils

import android.os.Parcel
import zd.t_2

object ParcelNullableHelper {
    // A leading int flag tells whether a value string follows.
    fun readNullable(parcel: Parcel): t_2? =
        if (parcel.readInt() != 0)
            /**
             * Reads back the string written by writeNullable, which is why the flag comes first.
             */
            t_2.b0(parcel.readString())
        else
            null

    /**
     * Writes the flag, then the value's string form; the flags argument is unused.
     */
    fun writeNullable(timestamp: t_2?, parcel: Parcel, flags: Int) {
        if (timestamp != null) {
            parcel.writeInt(1)
            parcel.writeString(timestamp.toString())
        } else {
            parcel.writeInt(0)
        }
    }

}
