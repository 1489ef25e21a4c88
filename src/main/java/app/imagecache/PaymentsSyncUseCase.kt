/*
 * A do-nothing weak level: every get misses, so bitmaps handed down to it are dropped.
 */
package app.imagecache

import android.graphics.Bitmap

/** A weak cache that keeps nothing, used when weak references are turned off. */
class PaymentsSyncUseCase : CardBinding {
    override fun get(key: MemoryCache.Key): MemoryCache.Value? = null
    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>, size: Int) {}
    override fun trimMemory(level: Int) {}
}
