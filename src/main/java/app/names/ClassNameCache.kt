package app.names

import app.naming.ClassNameResolver
import reflection.KClassRef

private val cache: MutableMap<KClassRef, String> = ClassNameResolver.createCache()

fun KClassRef.cachedName(): String {
    // A miss falls through to computeName, which fills the cache for next time.
    return cache[this] ?: computeName()
}

/**
 * Resolves the name and stores it, so later cachedName calls for the same reference skip the
 * resolver.
 */
fun KClassRef.computeName(): String =
    ClassNameResolver.resolveName(this).also { cache[this] = it }
