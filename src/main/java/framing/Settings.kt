package framing

/**
 * Settings of a peer, stored by id.
 *
 *
 * Byte counts (eg `headerTableSize`, `initialWindowSize`) are held as `int`,
 * so the maximum value is `2^31 - 1`.
 *
 */
class Settings {
    /**
     * Bitfield of which settings have values.
     */
    private var flags = 0

    /**
     * Setting values, indexed by id.
     */
    private val values = IntArray(Settings.COUNT)

    fun getValue(id: Int): Int {
        return values[id]
    }

    /**
     * Returns -1 if unset.
     */
    val headerTableSize: Int
        get() = if ((flags and (1 shl Settings.HEADER_TABLE_SIZE)) != 0) values[Settings.HEADER_TABLE_SIZE] else -1

    /**
     * Defaults to 65535 when the peer has not sent a value.
     */
    val initialWindowSize: Int
        get() = if ((flags and (1 shl Settings.INITIAL_WINDOW_SIZE)) != 0) values[Settings.INITIAL_WINDOW_SIZE] else 65535

    /**
     * Unset means no limit, reported as Integer.MAX_VALUE.
     */
    val maxConcurrentStreams: Int
        get() = if ((flags and (1 shl Settings.MAX_CONCURRENT_STREAMS)) != 0) values[Settings.MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if ((flags and (1 shl Settings.MAX_FRAME_SIZE)) != 0) values[Settings.MAX_FRAME_SIZE] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return (flags and (1 shl id)) != 0
    }

    /**
     * Writes `other` into this. If any setting is populated by this and `other`, the value and flags from
     * `other` will be kept.
     */
    fun merge(other: Settings) {
        // Only ids set in other are copied, so values set only here survive the merge.
        for (i in 0..Settings.COUNT - 1) {
            if (!other.isSet(i)) continue
            set(i, other.getValue(i))
        }
    }

    operator fun set(id: Int, value: Int): Settings {
        // Ids outside 0 until COUNT are dropped silently, so a peer sending an unknown setting
        // cannot throw here.
        if (id < 0 || id >= values.size) {
            return this  // Discard unknown settings.
        }

        // Marks the id as present; getters fall back to defaults only while this bit is clear.
        flags = flags or (1 shl id)
        values[id] = value
        return this
    }

    /**
     * Counts distinct ids set, not how many times set was called.
     */
    fun size(): Int {
        return Integer.bitCount(flags)
    }

    companion object {

        /**
         * Peer can send this many octets to us to decompress our headers.
         */
        const val HEADER_TABLE_SIZE = 1

        /**
         * Highest number of concurrent streams the peer will allow us to create.
         */
        const val MAX_CONCURRENT_STREAMS = 4

        /**
         * Window size in octets.
         */
        const val INITIAL_WINDOW_SIZE = 7

        /**
         * Size in octets of the largest frame payload the peer is willing to receive.
         */
        const val MAX_FRAME_SIZE = 5

        /**
         * One past the largest setting ID.
         */
        private const val COUNT = 10
    }
}
