package app.catalog.util

import android.content.ContentResolver
import android.net.Uri
import pl.draribex.mobile.res.AppResources

object ResourceUri {

    fun resourceUri(id: Int): Uri {
        val res = AppResources.resources

        return Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                    res.getResourcePackageName(id) + "/" +
                    res.getResourceTypeName(id) + "/" +
                    res.getResourceEntryName(id))
    }
}
