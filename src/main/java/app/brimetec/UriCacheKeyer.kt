package app.brimetec

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * [CacheKeyer] for [Uri]s: for `android.resource` URIs a value derived from the current
 * configuration is appended to the key as `"$uri-$value"`, other URIs use their string form.
 */
class UriCacheKeyer : CacheKeyer {

    /**
     * The cast throws if the keyer is registered for data that is not a Uri.
     */
    override fun cacheKey(data: Any, options: Options): String = buildKey(data as Uri, options)

    fun buildKey(uri: Uri, options: Options): String {
        // Resource URIs can resolve to different drawables per configuration, so the configuration
        // value is part of the key to avoid serving a stale image.
        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            uri.toString() + "-" + (options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        } else {
            uri.toString()
        }
    }
}
