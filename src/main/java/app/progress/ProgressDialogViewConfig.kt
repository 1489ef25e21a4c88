/*
 * Carries the progress dialog's background color through a Parcel as a single int. CREATOR
 * rebuilds the config by reading that int back, so writing and reading must stay in the same
 * order.
 */
package app.progress

import android.os.Parcel
import android.os.Parcelable
import app.dialog.ViewConfig

data class ProgressDialogViewConfig(val backgroundColor: Int) : ViewConfig() {
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(backgroundColor)
  }

  class ProgressDialogViewConfigCreator : Parcelable.Creator<ProgressDialogViewConfig> {
    override fun createFromParcel(parcel: Parcel) = ProgressDialogViewConfig(parcel.readInt())
    override fun newArray(size: Int) = arrayOfNulls<ProgressDialogViewConfig>(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ProgressDialogViewConfig> = ProgressDialogViewConfigCreator()
  }
}
