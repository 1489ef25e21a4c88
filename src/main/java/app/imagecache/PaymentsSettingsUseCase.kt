/*
 * Keeps recently used bitmaps strongly in an android LruCache whose budget is counted in bytes.
 * Every entry that leaves the LRU, whether by eviction, replacement, remove or trimming, goes
 * through entryRemoved to the weak cache, so this level hands bitmaps down rather than dropping
 * them.
 */
package app.imagecache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import android.util.LruCache

/**
 * A strong LRU cache of at most [maxSize] bytes of bitmaps; bitmaps it evicts, or that are too
 * large for it, move to the weak [cache].
 */
class PaymentsSettingsUseCase(private val maxSize: Int, cache: CardBinding) : PaymentsListingUseCase(cache) {

    /**
     * The size is stored with the entry, so sizeOf gives the same value for the entry's whole time
     * in the cache.
     */
    private class Entry(val bitmap: Bitmap, val extras: Map<String, String>, val size: Int)

    private val lru = object : LruCache<MemoryCache.Key, Entry>(maxSize) {
        /**
         * Sizes are bytes, so maxSize 8_000_000 holds two 4_000_000-byte bitmaps, and a third
         * evicts the least recently used one.
         */
        override fun sizeOf(key: MemoryCache.Key, value: Entry) = value.size

        /**
         * This also runs when put replaces a key, so the replaced bitmap reaches the weak level
         * too.
         */
        override fun entryRemoved(evicted: Boolean, key: MemoryCache.Key, oldValue: Entry, newValue: Entry?) =
            cache.put(key, oldValue.bitmap, oldValue.extras, oldValue.size)
    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? =
        lru.get(key)?.let { MemoryCache.Value(it.bitmap, it.extras) }

    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>) {
        val size = bitmap.allocationByteCount
        // A bitmap larger than the whole budget would be evicted at once, so it skips the LRU.
        if (size <= maxSize) {
            lru.put(key, Entry(bitmap, extras, size))
        } else {
            // Any older strong entry for the key goes weak through entryRemoved first, and the
            // next line then overwrites it there, so get cannot return the stale bitmap.
            lru.remove(key)
            cache.put(key, bitmap, extras, size)
        }
    }

    /**
     * Levels below RUNNING_LOW, and levels from UI_HIDDEN up to below BACKGROUND, leave the cache
     * untouched.
     */
    override fun trimMemory(level: Int) {
        // In the background everything goes; while running low, half of the cache is kept.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            lru.evictAll()
        } else if (level in TRIM_MEMORY_RUNNING_LOW until TRIM_MEMORY_UI_HIDDEN) {
            // 6_000_000 bytes held becomes a 3_000_000-byte target, evicting the least recently
            // used entries first.
            lru.trimToSize(lru.size() / 2)
        }
    }
}
