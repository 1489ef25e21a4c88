/*
 * Coil mapper that parses every String into a Uri with toUri and never returns null.
 */
package app.image.map

import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

internal class StringUriMapper : Mapper<String, Uri> {
    override fun map(data: String, options: Options): Uri? {
        return data.toUri()
    }
}
