/*
 * The base Parcelable config passed to ConfigDialogFragment. It parcels as one int and is rebuilt
 * as a new plain ViewConfig, with EXTRA_CONFIG_KEY as its Bundle key.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable

open class ViewConfig : Parcelable {
    /**
     * There are no file descriptors in the parcel, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A single int is written so the creator has a matching value to read back.
        out.writeInt(1)
    }

    class ViewConfigCreator : Parcelable.Creator<ViewConfig> {
        override fun createFromParcel(parcel: Parcel): ViewConfig {
            // The int is read and discarded, and a fresh base instance is always returned.
            parcel.readInt()
            return ViewConfig()
        }

        override fun newArray(size: Int): Array<ViewConfig?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Used by ConfigDialogFragment as the argument Bundle key.
         */
        const val EXTRA_CONFIG_KEY = "EXTRA_CONFIG"
        @JvmField
        val CREATOR: Parcelable.Creator<ViewConfig> = ViewConfigCreator() as Parcelable.Creator<ViewConfig>
    }
}
