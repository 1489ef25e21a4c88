/*
 * Builds android.resource URIs from the app's package name and a numeric resource id.
 */
package util

import android.content.ContentResolver
import android.net.Uri
import pl.draribex.mobile.res.AppResources

object ResourceUris {
    /** The android.resource:// uri of one of the app's own resources, for loading it like a remote image. */
    fun uriOf(resId: Int): Uri =
        Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://${AppResources.context.packageName}/$resId")
}
