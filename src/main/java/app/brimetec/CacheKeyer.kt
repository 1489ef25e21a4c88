/*
 * Lets an implementer supply a non-null cache key for any data; Coil's nullable key call forwards
 * to cacheKey.
 */
package app.brimetec

import coil.key.Keyer
import coil.request.Options

/** A Coil [Keyer] for any data; [cacheKey] gives the memory-cache key. */
interface CacheKeyer : Keyer<Any> {
    fun cacheKey(data: Any, options: Options): String

    override fun key(data: Any, options: Options): String? = cacheKey(data, options)
}
