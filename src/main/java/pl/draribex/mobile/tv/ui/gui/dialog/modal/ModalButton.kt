/*
 * A dialog button made Parcelable by hand: writeToParcel and CREATOR together round-trip its id,
 * title and visibility.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * visibility takes View constants and defaults to VISIBLE.
 */
data class ModalButton(val id: Int, val title: String, val visibility: Int = View.VISIBLE): Parcelable {
    /**
     * Fields are written in the order id, title, visibility. createFromParcel must read them back
     * in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(title)
        writeInt(visibility)
    }

    /**
     * 0: the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR becomes the static CREATOR field that Android's Parcelable reading
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<ModalButton> {
        override fun createFromParcel(parcel: Parcel): ModalButton {
            // A null title fails here with an exception, because title is non-null.
            return ModalButton(parcel.readInt(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<ModalButton?> {
            return arrayOfNulls(size)
        }
    }
}
