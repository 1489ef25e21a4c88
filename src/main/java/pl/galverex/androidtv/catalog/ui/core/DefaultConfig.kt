/*
 * A FragmentConfig subtype with its own Parcelable creator, so a parcelled default comes back as a
 * DefaultConfig rather than the base type. It writes a single int marker, and reading discards
 * that int.
 */
package pl.galverex.androidtv.catalog.ui.core

import android.os.Parcel
import android.os.Parcelable

class DefaultConfig: FragmentConfig() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class DefaultConfigCreator: Parcelable.Creator<DefaultConfig> {
        override fun createFromParcel(parcel: Parcel): DefaultConfig? {
            parcel.readInt()
            return DefaultConfig()
        }

        override fun newArray(size: Int): Array<DefaultConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultConfig> = DefaultConfigCreator()
    }
}
