/*
 * Caches Koin class names per KClass, and a cache miss computes the name and stores it.
 */
package app.names

import kotlin.reflect.KClass
import org.koin.mp.KoinPlatformTools

private val cache: MutableMap<KClass<*>, String> = KoinPlatformTools.safeHashMap()

fun KClass<*>.cachedName(): String {
    return cache[this] ?: computeName()
}

/**
 * Always recomputes the name and overwrites the cache entry.
 */
fun KClass<*>.computeName(): String =
    KoinPlatformTools.getClassName(this).also { cache[this] = it }
