/*
 * Parcelable list of integer ids, written as a count followed by each id; createFromParcel must
 * read them back in that same order.
 */
package pl.draribex.mobile.tv.ui.gui.bundles

import android.os.Parcel
import android.os.Parcelable

data class BundlesListConfig(val listIds: List<Int>) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(listIds.size)
        for (l in listIds) {
            out.writeInt(l)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<BundlesListConfig> {
        override fun createFromParcel(parcel: Parcel): BundlesListConfig {
            // Example: ids [4, 9] travel as 2, 4, 9; the first int sizes the list, then exactly
            // that many ints are read.
            val length = parcel.readInt()
            val ids = ArrayList<Int>(length)
            repeat(length) { ids.add(parcel.readInt()) }
            return BundlesListConfig(ids)
        }

        override fun newArray(size: Int): Array<BundlesListConfig?> {
            return arrayOfNulls(size)
        }
    }
}
