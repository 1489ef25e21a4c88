package app.imagecache

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

/** An in-memory cache of [Bitmap]s. */
interface MemoryCache{

    /** Get the [Value] for [key]. */
    fun get(key: Key): Value?

    /** Set the [value] for [key]. */
    fun put(key: Key, value: Value)
    fun trimMemory(level: Int)



        /**
         * Steps:
         * 1. If [weakReferencesEnabled] is `false`, create a [PaymentsSyncUseCase]. Otherwise create a [WeakBitmapCache].
         * 2. If [bitmapPoolingEnabled] is `false`, create a [PaymentsListingUseCase] backed by the `cache`.
         * 3. Compute the max size. If [maxSizePercent] > 0, it is computed from that percent. Otherwise, it's [maxSize].
         * 4. If the max size > 0, create a [PaymentsSettingsUseCase] backed by the `cache` and the max size. Otherwise, create a [PaymentsListingUseCase] backed by the `cache`.
         */
        class MemoryCacheBuilder(private val context: Context) {
            private var maxSize = 0
            // A positive percent takes precedence over maxSize in build().
            private var maxSizePercent: Double = defaultMemoryCacheSizePercent(context)
            private var bitmapPoolingEnabled = true
            private var weakReferencesEnabled = true
            fun build(): MemoryCache {
                val cache = if (weakReferencesEnabled) WeakBitmapCache() else PaymentsSyncUseCase()
                val pool = if (bitmapPoolingEnabled) {
                    val maxSize = if (maxSizePercent > 0) {
                        calculateMemoryCacheSize(context, maxSizePercent)
                    } else {
                        this.maxSize
                    }
                    // A size of 0 or less falls back to the pool without a size limit.
                    if (maxSize > 0) {
                        PaymentsSettingsUseCase(maxSize, cache)
                    } else {
                        PaymentsListingUseCase(cache)
                    }
                } else {
                    PaymentsListingUseCase(cache)
                }
                // The pool and the returned cache share the same cache instance.
                return FlowKt(pool = pool, cache = cache)
            }
        }


    /**
     * The cache key.
     *
     * A key can optionally also include a map of [extras].
     */
    data class Key @JvmOverloads constructor(
        val key: String,
        val extras: Map<String, String> = emptyMap()
    ) : Parcelable {

        override fun describeContents() = 0

        /**
         * Writes the key, then the extras count, then each name and value; createFromParcel must
         * read in exactly this order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)
            dest.writeInt(extras.size)
            extras.forEach { (key, value) ->
                dest.writeString(key)
                dest.writeString(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Key> = CacheKeyCreator()
        }

        class CacheKeyCreator : Parcelable.Creator<Key> {
            override fun createFromParcel(parcel: Parcel) = Key(
                key = parcel.readString(),
                extras = parcel.readInt().let { size ->
                    LinkedHashMap<String, String>(size).apply {
                        // Kotlin evaluates arguments left to right, so the name is read before its
                        // value.
                        repeat(size) { put(parcel.readString(), parcel.readString()) }
                    }
                }
            )

            override fun newArray(size: Int): Array<Key?> = arrayOfNulls(size)
        }
    }

    /**
     * A cache value.
     *
     * A value can optionally also include a [Map] to store additional metadata.
     */
    data class Value @JvmOverloads constructor(
        val bitmap: Bitmap,
        val extras: Map<String, String> = emptyMap()
    )

}

/** Share of the app's memory class given to the cache: 15% on low-RAM devices, otherwise 20%. */
private fun defaultMemoryCacheSizePercent(context: Context): Double =
    if (context.getSystemService(ActivityManager::class.java)?.isLowRamDevice == true) 0.15 else 0.2

/** [percent] of the app's memory class in bytes (the large class when the app asks for a large heap). */
private fun calculateMemoryCacheSize(context: Context, percent: Double): Int {
    val activityManager = context.getSystemService(ActivityManager::class.java)
    val largeHeap = context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP != 0
    val megabytes = activityManager?.let { if (largeHeap) it.largeMemoryClass else it.memoryClass } ?: 256
    return (percent * megabytes * 1024 * 1024).toInt()
}
