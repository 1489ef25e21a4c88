/*
 * A Parcelable value pairing a media URI with a start time. Equality and hashCode use both fields,
 * and the parcel stores the URI first and the start time second.
 */
package app.cardview

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class VideoPreviewParams(val uri: Uri, val startTime: Long) : Parcelable
{
	override fun describeContents() = 0

	override fun equals(other: Any?) =
			when
			{
				this === other -> true
				other !is VideoPreviewParams -> false
				uri != other.uri -> false
				else -> startTime == other.startTime
			}

	// For example, equal URIs with start times 0 and 10 hash differently and are unequal.
	override fun hashCode() = 31 * uri.hashCode() + startTime.hashCode()

	override fun toString() = "VideoPreviewParams(uri=$uri, startTime=$startTime)"

	override fun writeToParcel(out: Parcel, flags: Int)
	{
		// CREATOR reads back in exactly this order, so any change here must be mirrored in
		// createFromParcel.
		out.writeParcelable(uri, flags)
		out.writeLong(startTime)
	}

	companion object CREATOR : Parcelable.Creator<VideoPreviewParams>
	{
		override fun createFromParcel(parcel: Parcel) =
				VideoPreviewParams(parcel.readParcelable(VideoPreviewParams::class.java.classLoader), parcel.readLong())

		override fun newArray(size: Int): Array<VideoPreviewParams?> = arrayOfNulls(size)
	}
}
