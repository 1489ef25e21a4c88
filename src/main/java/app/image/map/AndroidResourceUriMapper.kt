package app.image.map

import android.content.ContentResolver
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

internal class AndroidResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(data: Uri, options: Options): Uri? {
        if (!data.isAndroidResourceUri()) {
            return null
        }

        val authority = data.authority.orEmpty()
        // getResourcesForApplication throws NameNotFoundException when no package with that name
        // is installed.
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        val type = data.pathSegments[0]
        val name = data.pathSegments[1]
        val id = resources.getIdentifier(name, type, authority)

        // getIdentifier returns 0 when nothing matches, so checkNotNull throws
        // IllegalStateException rather than returning an id-0 URI.
        return checkNotNull(
            "android.resource://$authority/$id".toUri().takeUnless {
                id == 0
            }
        ) {
            "Invalid android.resource URI: $data"
        }
    }

    private fun Uri.isAndroidResourceUri(): Boolean {
        return scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !authority.isNullOrBlank() &&
            pathSegments.size == 2
    }
}
