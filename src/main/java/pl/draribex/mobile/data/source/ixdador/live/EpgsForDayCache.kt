/*
 * Holds one day's programme lists keyed by channel id, the channel ids they cover and a
 * modification time that decides whether the cache can still answer a request.
 */
package pl.draribex.mobile.data.source.ixdador.live

import app.model.episode.Programme2
import app.time.TimeAgoFormatter

class EpgsForDayCache(
    val day: Long,
    val lastModify: Long,
    val liveIds: List<Int>,
    val programsByChannelId: Map<Int, List<Programme2>>
) {
    fun getLiveIds(liveIds: List<Int>): Map<Int, List<Programme2>> {
        return this.programsByChannelId.filter { entry -> liveIds.contains(entry.key) }
    }

    fun hasLiveIds(liveIds: List<Int>): Boolean? {
        val (min, _) = TimeAgoFormatter.elapsedSince(this.lastModify)
        // Any positive first component of elapsedSince makes the cache stale, so the result is
        // false here and never null.
        return if (min > 0L) {
            false
        } else {
            this.liveIds.containsAll(liveIds)
        }
    }
}
