package app.image.map

import android.net.Uri
import coil.map.Mapper
import coil.request.Options
import java.io.File

/**
 * Maps only local file URIs to a File; any other URI yields null so another mapper can handle it.
 */
internal class FileUriMapper : Mapper<Uri, File> {
    override fun map(data: Uri, options: Options): File? {
        if (!data.isFileUri()) {
            return null
        }
        // The path is non-null here because isFileUri required it to contain a slash.
        return File(data.path!!)
    }

    private fun Uri.isFileUri(): Boolean {
        return !(scheme == "file" && pathSegments.firstOrNull() == "android_asset") &&
            (scheme == null || scheme == "file") &&
            (path ?: "").contains('/') &&
            pathSegments.firstOrNull() != null
    }
}
