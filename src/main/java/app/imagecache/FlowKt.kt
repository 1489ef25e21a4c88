/*
 * Joins a strong level and a weak level behind the single MemoryCache interface.
 */
package app.imagecache

/** The two-level memory cache: the strong [pool] is asked first, then the weak [cache]. */
class FlowKt(private val pool: PaymentsListingUseCase, private val cache: CardBinding) : MemoryCache {
    /**
     * A strong hit wins; the weak level is asked only when the strong one misses.
     */
    override fun get(key: MemoryCache.Key): MemoryCache.Value? = pool.get(key) ?: cache.get(key)

    /**
     * Writes go only to the strong level, which decides what is passed down to the weak one.
     */
    override fun put(key: MemoryCache.Key, value: MemoryCache.Value) = pool.put(key, value.bitmap, value.extras)

    /**
     * Both levels are trimmed at the same level, the strong one first.
     */
    override fun trimMemory(level: Int) {
        pool.trimMemory(level)
        cache.trimMemory(level)
    }
}
