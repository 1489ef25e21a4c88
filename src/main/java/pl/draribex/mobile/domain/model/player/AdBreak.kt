/*
 * Holds one ad break's id, time offset and ad tag URI list, and compares, hashes and prints breaks
 * by all three of those fields.
 */
package pl.draribex.mobile.domain.model.player

import common.formatIsoOffset
import common.fromEpochMillis

class AdBreak(
    private val breakId: Int,
    val timeOffsetMillis: Long,
    private val adTagUris: List<Any?>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBreak) return false

        if (breakId != other.breakId) return false
        if (timeOffsetMillis != other.timeOffsetMillis) return false
        if (adTagUris != other.adTagUris) return false

        return true
    }

    /**
     * Combines the same three fields that equals checks, using a 31 multiplier, so breaks that are
     * equal always hash the same.
     */
    override fun hashCode(): Int {
        var result = breakId
        result = 31 * result + timeOffsetMillis.hashCode()
        result = 31 * result + adTagUris.hashCode()
        return result
    }

    /**
     * The offset is printed raw and again after passing through fromEpochMillis and
     * formatIsoOffset; only the count of tags is printed, not the tags themselves.
     */
    override fun toString(): String {
        return "AdBreak(id=$breakId, timeOffsetMillis=" +
            "$timeOffsetMillis (${timeOffsetMillis.fromEpochMillis().formatIsoOffset()}, numTags: ${adTagUris.size}"
    }

    companion object
}
