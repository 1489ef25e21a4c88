/*
 * A miss returns null, put gets the bitmap's byte size from its caller, and trimMemory takes a
 * ComponentCallbacks2 trim level.
 */
package app.imagecache

import android.graphics.Bitmap

/** The weakly held second level of the memory cache, filled with bitmaps the strong level drops. */
interface CardBinding {
    fun get(key: MemoryCache.Key): MemoryCache.Value?
    fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>, size: Int)
    fun trimMemory(level: Int)
}
