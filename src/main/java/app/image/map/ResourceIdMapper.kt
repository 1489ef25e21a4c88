package app.image.map

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

internal class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        if (!data.resourceExists(options.context)) {
            return null
        }
        return "android.resource://${options.context.packageName}/$data".toUri()
    }

    private fun Int.resourceExists(context: Context): Boolean {
        return try {
            // An unknown id throws NotFoundException here, and that is mapped to false.
            context.resources.getResourceEntryName(this) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
