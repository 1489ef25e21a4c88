/*
 * Carries the resend timeout as a Parcelable so it can be stored in fragment arguments. The single
 * long is written and read back in the same order, and any new field must keep writeToParcel and
 * createFromParcel in step.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn

import android.os.Parcel
import android.os.Parcelable
import app.dialog.ViewConfig

data class MsisdnLoginStatusFragmentViewConfig(
    val resendTimerSecs: Long // How long resend button is disabled
) : ViewConfig() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(resendTimerSecs)
    }

    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Android's Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<MsisdnLoginStatusFragmentViewConfig> {
        override fun createFromParcel(parcel: Parcel) =
            MsisdnLoginStatusFragmentViewConfig(parcel.readLong())

        override fun newArray(size: Int) = arrayOfNulls<MsisdnLoginStatusFragmentViewConfig>(size)
    }
}
