/*
 * Carries a document's numeric title and text content, and writes them to and reads them from an
 * Android Parcel so the value can travel in a Bundle.
 */
package pl.draribex.mobile.tv.ui.gui.settings.document

import android.os.Parcel
import android.os.Parcelable

data class DetailsSettingsUi (
    val title: Int,
    val content: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(title)
        out.writeString(content)
    }

    class DetailsSettingsUiCreator: Parcelable.Creator<DetailsSettingsUi> {
        override fun createFromParcel(source: Parcel): DetailsSettingsUi {
            // Reads the fields in the same order writeToParcel writes them, int then string; a
            // null string read here throws.
            return DetailsSettingsUi(source.readInt(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<DetailsSettingsUi?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsSettingsUi> = DetailsSettingsUiCreator()
    }

}
