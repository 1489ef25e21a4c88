/*
 * Holds a dialog's title, message, optional icon, progress and transparency flags, and button list
 * as an immutable value with field-by-field equality. It is Parcelable with a hand-written layout,
 * so writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order.
 */
package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * buttons defaults to createButtons(), which is one button with the reserved OK id.
 */
class ModalDialogUiModel(
    val title: String,
    val message: String,
    @DrawableRes val iconRes: Int? = null,
    val showProgress: Boolean = false,
    val useTransparentBackground: Boolean = false,
    val buttons: List<ModalButton> = ModalDialogFragment2.createButtons()
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
        // iconRes is written as a presence flag, 0 or 1, followed by the value only when it is
        // present.
        if (iconRes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconRes)
        }
        // Booleans are written as ints: true.compareTo(false) is 1 and false.compareTo(false) is
        // 0.
        out.writeInt(showProgress.compareTo(false))
        out.writeInt(useTransparentBackground.compareTo(false))
        // The count goes first so the reader knows how many ModalButton records follow.
        out.writeInt(buttons.size)
        buttons.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModalDialogUiModel> = object : Parcelable.Creator<ModalDialogUiModel> {
            override fun newArray(size: Int): Array<ModalDialogUiModel?> = Array(size) { null }

            // Reads back in write order. Named arguments are evaluated in the order written, so
            // the iconRes flag is read before its value and the booleans after it. readString()!!
            // would throw on a null string, but writeToParcel only writes these non-null fields.
            override fun createFromParcel(parcel: Parcel) =
                ModalDialogUiModel(
                    title = parcel.readString()!!,
                    message = parcel.readString()!!,
                    iconRes = if (parcel.readInt() == 0) null else parcel.readInt(),
                    showProgress = 0 != parcel.readInt(),
                    useTransparentBackground = 0 != parcel.readInt(),
                    buttons = MutableList(parcel.readInt()) { ModalButton.CREATOR.createFromParcel(parcel) }
                )
        }
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other is ModalDialogUiModel -> when {
            title != other.title -> false
            message != other.message -> false
            iconRes != other.iconRes -> false
            showProgress != other.showProgress -> false
            useTransparentBackground != other.useTransparentBackground -> false
            buttons != other.buttons -> false
            else -> true
        }
        else -> false
    }

    /**
     * Folds the fields in the same order as equals with multiplier 31, counting booleans as 1 or
     * 0, so equal models give equal hashes.
     */
    override fun hashCode() = 31 * (31 * (31 * (31 * (31 * title.hashCode() + message.hashCode()) + (iconRes?.hashCode() ?: 0)) +
            (if (showProgress) 1 else 0)) + (if (useTransparentBackground) 1 else 0)) + buttons.hashCode()

    override fun toString() = "ModalDialogUiModel(title=$title, message=$message, iconRes=$iconRes, showProgress=$showProgress, " +
            "useTransparentBackground=$useTransparentBackground, buttons=$buttons)"
}
