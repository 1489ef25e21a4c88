/*
 * This base keeps no entries, so get always misses and trimMemory does nothing;
 * PaymentsSettingsUseCase extends it with a real LRU.
 */
package app.imagecache

import android.graphics.Bitmap

/** A strong cache that keeps nothing itself: every bitmap put goes straight to the weak [cache]. */
open class PaymentsListingUseCase(protected val cache: CardBinding) {
    open fun get(key: MemoryCache.Key): MemoryCache.Value? = null

    open fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>) {
        // The size handed down is the bitmap's allocationByteCount, its whole backing allocation.
        cache.put(key, bitmap, extras, bitmap.allocationByteCount)
    }

    open fun trimMemory(level: Int) {}
}
