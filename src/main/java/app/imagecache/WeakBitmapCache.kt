/*
 * Holds bitmaps per key only through weak references, so the collector can reclaim them. Each key
 * maps to entries ordered largest first, and get returns the first one still alive. Every get and
 * put counts an operation; after enough of them, or on higher trim levels, removeCleared drops
 * dead entries and emptied keys.
 */
package app.imagecache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class WeakBitmapCache : CardBinding {

    private val bitmapsByKey = mutableMapOf<MemoryCache.Key, MutableList<WeakEntry>>()
    private var operationCount = 0

    @Synchronized
    override fun trimMemory(level: Int) {
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            removeCleared()
        }
    }

    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val entries = bitmapsByKey[key] ?: return null
        var result: MemoryCache.Value? = null
        for (entry in entries) {
            // Skips cleared references, so the result is the largest bitmap still alive, or null
            // if all are gone.
            val bitmap = entry.reference.get() ?: continue
            result = MemoryCache.Value(bitmap, entry.extras)
            break
        }
        recordOperation()
        return result
    }

    @Synchronized
    override fun put(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>, size: Int) {
        val entries = bitmapsByKey.getOrPut(key) { mutableListOf() }

        val hash = System.identityHashCode(bitmap)
        val entry = WeakEntry(hash, WeakReference(bitmap), extras, size)

        // Keep the entries sorted by size in descending order, newest first among equal sizes.
        run {
            for (index in entries.indices) {
                val cachedEntry = entries[index]
                // Stops at the first entry no larger than the new one; for sizes [300, 100] and
                // size 200 that is index 1, giving [300, 200, 100].
                if (size < cachedEntry.size) continue

                // Only the entry at that position is checked for the same bitmap instance; a match
                // is replaced so the stored extras and size are updated.
                if (cachedEntry.hash == hash && cachedEntry.reference.get() === bitmap) {
                    entries[index] = entry
                } else {
                    entries.add(index, entry)
                }
                return@run
            }

            // No entry is as small as the new one, so add it to the end.
            entries.add(entry)
        }
        recordOperation()
    }

    private fun recordOperation() {
        // The post-increment compares the old count, so pruning runs on the eleventh operation,
        // after which the count restarts at zero.
        if (operationCount++ >= CLEAR_FREQUENCY) {
            removeCleared()
        }
    }

    /** Remove all the references which have been cleared by the gc. */
    fun removeCleared() {
        operationCount = 0
        val iterator = bitmapsByKey.values.iterator()
        while (iterator.hasNext()) {
            val entries = iterator.next()

            if (entries.size > 1) {
                val size = entries.size
                var i = 0
                var j = 0
                // j counts removals, so i - j is the current index in the shrinking list; [dead,
                // alive, dead] becomes [alive].
                while (i < size) {
                    val reference = entries[i - j].reference.get()
                    if (reference == null) {
                        entries.removeAt(i - j++)
                    }
                    i++
                }
                if (entries.isEmpty()) {
                    iterator.remove()
                }
            } else {
                val reference = entries.firstOrNull()?.reference?.get()
                if (reference == null) iterator.remove()
            }
        }
    }

    class WeakEntry(
        /** The bitmap's identity hash code. */
        val hash: Int,
        /** A weak reference to the bitmap. */
        val reference: WeakReference<Bitmap>,
        /** Metadata associated with the bitmap. */
        val extras: Map<String, String>,
        /** The size of the bitmap. */
        val size: Int
    )

    companion object {
        private const val CLEAR_FREQUENCY = 10
    }

}
