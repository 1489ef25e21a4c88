package pl.draribex.mobile.tv.ui.gui.dialog.modal

import android.os.Parcel
import android.os.Parcelable
import app.dialog.ViewConfig

/**
 * Configuration of the modal dialog
 *
 * @param modalDialogUiModel model used to render a dialog
 * @param finishActivityOnDismiss indicates whether a triggering activity should be closed along with the dismissal of the
 *                                dialog
 * @param throwable optional exception that might have been a cause to show a dialog
 */
class ModalDialogConfig2(
    val modalDialogUiModel: ModalDialogUiModel,
    val finishActivityOnDismiss: Boolean,
    val throwable: Throwable? = null,
) : ViewConfig() {

    /**
     * Throwables are compared by reference unless their class overrides equals, so two configs
     * built from equal-looking but distinct exceptions are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModalDialogConfig2) return false

        if (modalDialogUiModel != other.modalDialogUiModel) return false
        if (finishActivityOnDismiss != other.finishActivityOnDismiss) return false
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = modalDialogUiModel.hashCode()
        result = 31 * result + (if (finishActivityOnDismiss) 1 else 0)
        result = 31 * result + (throwable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ModalDialogConfig(modalDialogUiModel=$modalDialogUiModel, finishActivityOnDismiss=$finishActivityOnDismiss, throwable=$throwable)"
    }

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order;
     * reordering or adding a field here without mirroring it there corrupts restored dialogs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        modalDialogUiModel.writeToParcel(dest, flags)
        // Parcel has no plain boolean write here, so the flag is stored as 1 or 0 and read back as
        // non-zero meaning true.
        dest.writeInt(if (finishActivityOnDismiss) 1 else 0)
        // The throwable goes through Java serialization, so an exception holding non-serializable
        // state fails when the parcel is written.
        dest.writeSerializable(throwable)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ModalDialogConfig2> {

            // The UI model is read first through its own creator because writeToParcel puts it at
            // the head of the parcel.
            override fun createFromParcel(source: Parcel): ModalDialogConfig2 =
                ModalDialogConfig2(
                    modalDialogUiModel = ModalDialogUiModel.CREATOR.createFromParcel(source),
                    finishActivityOnDismiss = source.readInt() != 0,
                    throwable = source.readSerializable() as Throwable?
                )

            override fun newArray(size: Int): Array<ModalDialogConfig2?> = arrayOfNulls(size)
        }
    }
}
