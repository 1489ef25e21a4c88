/*
 * Parcelable description of one onboarding step: its position, the total number of steps, the
 * background image URI and the length of the resend countdown. createFromParcel reads fields by
 * position, so it must use the same order as writeToParcel: int, int, string, long.
 */
package pl.draribex.mobile.tv.ui.gui.login.msisdn.onboarding

import android.os.Parcel
import android.os.Parcelable
import app.dialog.ViewConfig

data class OnboardingViewConfig(
    val pageNumber: Int,
    val numPages: Int,
    val screenBackgroundUri: String,
    val resendTimerSeconds: Long = 300L
) : ViewConfig() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingViewConfig> = object : Parcelable.Creator<OnboardingViewConfig> {
            override fun createFromParcel(parcel: Parcel): OnboardingViewConfig {
                return OnboardingViewConfig(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<OnboardingViewConfig?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeInt(pageNumber)
        out.writeInt(numPages)
        out.writeString(screenBackgroundUri)
        out.writeLong(resendTimerSeconds)
    }
}
