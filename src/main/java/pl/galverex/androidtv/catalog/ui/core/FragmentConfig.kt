/*
 * A Parcelable config base that carries no fields. It writes one int, and its creator reads that
 * int back and builds a fresh instance. EXTRA_CONFIG_KEY names the arguments entry that
 * ConfigFragment reads.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.os.Parcel
import android.os.Parcelable

open class FragmentConfig: Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writing and reading must stay in step, because the creator consumes exactly this one int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class FragmentConfigCreator: Parcelable.Creator<FragmentConfig> {
        override fun createFromParcel(parcel: Parcel): FragmentConfig? {
            parcel.readInt()
            return FragmentConfig()
        }

        override fun newArray(size: Int): Array<FragmentConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val EXTRA_CONFIG_KEY: String = "EXTRA_CONFIG"

        @JvmField
        val CREATOR: Parcelable.Creator<FragmentConfig> = FragmentConfigCreator()
    }
}
