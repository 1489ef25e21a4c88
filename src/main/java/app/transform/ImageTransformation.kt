/*
 * Implementers supply key(), and cacheKey reads it on every access unless overridden.
 */
package app.transform

import coil.transform.Transformation

/** A Coil [Transformation] whose memory-cache key is given by [key]. */
interface ImageTransformation : Transformation {
    fun key(): String

    override val cacheKey: String get() = key()
}
