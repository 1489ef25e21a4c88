/*
 * The fallback ViewConfig subtype. It parcels as a single int and is rebuilt as a fresh instance,
 * because it carries no state.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable

class DefaultViewConfig : ViewConfig() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class DefaultViewConfigCreator : Parcelable.Creator<DefaultViewConfig> {
        override fun createFromParcel(parcel: Parcel): DefaultViewConfig {
            // Consumes the int written by writeToParcel so the parcel position stays aligned. The
            // value itself is ignored.
            parcel.readInt()
            return DefaultViewConfig()
        }

        override fun newArray(size: Int): Array<DefaultViewConfig?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DefaultViewConfig> =
                DefaultViewConfigCreator() as Parcelable.Creator<DefaultViewConfig>
    }
}
