package app.catalog.util

import android.content.ContentResolver
import android.net.Uri
import pl.draribex.mobile.res.AppResources

object ResourceUri {

    fun Int.resourceUri(): Uri {
        val res = AppResources.resources

        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    res.getResourcePackageName(this) + "/" +
                    res.getResourceTypeName(this) + "/" +
                    res.getResourceEntryName(this))
    }
}
