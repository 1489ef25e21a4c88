/*
 * Holds a parcelable set of three flags that ModalDialogFragment reads. They decide whether
 * dismissing finishes the activity, whether the action button is hidden and whether the background
 * is transparent.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.os.Parcel
import android.os.Parcelable
import app.dialog.ViewConfig

data class GeoIpFailedModalFullScreenDialogViewConfig(val finishActivityOnDismiss: Boolean, val hideActionButton: Boolean, val useTransparentBackground: Boolean) : ViewConfig() {
    /**
     * Each flag is written as an int, 1 for true and 0 for false, in field order, and
     * createFromParcel must read them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(if (finishActivityOnDismiss) 1 else 0)
        writeInt(if (hideActionButton) 1 else 0)
        writeInt(if (useTransparentBackground) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<GeoIpFailedModalFullScreenDialogViewConfig> {
        override fun createFromParcel(parcel: Parcel): GeoIpFailedModalFullScreenDialogViewConfig {
            // Any nonzero int reads as true, so (true, false, true) written as 1, 0, 1 comes back
            // unchanged.
            return GeoIpFailedModalFullScreenDialogViewConfig(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GeoIpFailedModalFullScreenDialogViewConfig?> {
            return arrayOfNulls(size)
        }
    }
}
