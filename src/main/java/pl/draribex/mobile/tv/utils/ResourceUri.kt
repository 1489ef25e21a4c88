package pl.draribex.mobile.tv.utils

import android.content.ContentResolver
import android.net.Uri
import pl.draribex.mobile.res.AppResources

object ResourceUri {
    /**
     * Builds an android.resource URI from the package, type and entry names, so the result names
     * the resource rather than its numeric id.
     */
    fun resourceToUri(resId: Int): Uri {
        return AppResources.resources.run {
            Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE +
                        "://" + getResourcePackageName(resId)
                        + '/' + getResourceTypeName(resId)
                        + '/' + getResourceEntryName(resId)
            )
        }
    }
}
