/*
 * Combines recommendations and, when asked, ad breaks for a programme into one result, and caches
 * each result by programme id for up to a minute. getProgrammeAdditionalData checks the cache
 * under a lock. On a miss it zips the two remote calls on the io scheduler. On success it stores
 * the result and merges its ad breaks into a BehaviorSubject, which trackAdBreaks exposes.
 * clearCachedData empties the cache and replaces the subject, so earlier subscribers of
 * trackAdBreaks stop getting updates.
 */
package pl.draribex.mobile.data.source.ixdador

import app.landatec.ProgrammeAdditionalData
import app.model.episode.Programme2
import common.nullIfEmpty
import common.toEpochMillis
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import menu.AdBreakRepository
import menu.ProgrammeAdditionalDataRepository
import menu.RecommendationRepo
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.domain.model.player.AdBreak
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDateTime

class ProgrammeAdditionalDataRepoImpl(
    private val recommendationRepo: RecommendationRepo,
    private val livePlaybackDAIAdsRepo: AdBreakRepository,
) : ProgrammeAdditionalDataRepository {

    companion object {
        /**
         * One minute; because the check uses <=, an entry exactly 60000 ms old still counts as a
         * hit.
         */
        private const val CACHE_VALIDITY_PERIOD_MS = 60000
    }

    /**
     * Key is the programme id; the Long is the epoch millis at which the entry was stored.
     */
    private val cache = mutableMapOf<Int, Pair<Long, ProgrammeAdditionalData>>()

    private var adBreaksSubject = BehaviorSubject.create<List<AdBreak>>()

    private fun updateAdBreaksSubject(programmeAdditionalData: ProgrammeAdditionalData) {
        // Nothing is emitted when the result carries no ad breaks, so subscribers keep the last
        // list.
        programmeAdditionalData.adBreaks?.let { adBreaks ->
            val mergedList = adBreaksSubject.value?.let { existingAdBreaks ->
                val sortedAdBreaks = adBreaks.sortedBy { it.timeOffsetMillis }
                existingAdBreaks.filter {
                    // Keeps older breaks that are still ahead of server time and start before the
                    // earliest new one. For example, existing breaks at 100 and 300, new ones at
                    // 400 and 900, and server time 200 give the list 300, 400, 900.
                    it.timeOffsetMillis > ServerTime.getServerTime() && it.timeOffsetMillis < sortedAdBreaks[0].timeOffsetMillis
                }.let { oldList ->
                    (oldList + sortedAdBreaks).toList()
                }
            } ?: run { adBreaks.toList().sortedBy { it.timeOffsetMillis } }
            
            adBreaksSubject.onNext(mergedList)
        }
    }

    fun clearCachedData() {
        cache.clear()
        adBreaksSubject = BehaviorSubject.create()
    }

    override fun getProgrammeAdditionalData(
        programme: Programme2,
        edgeUid: String,
        profileId: Int?,
        hasAdBreaks: Boolean,
    ): Single<ProgrammeAdditionalData> {
        // The lock covers only the cache lookup and building the Single; the cache write in
        // doOnSuccess runs later on an io thread, outside this lock.
        return synchronized(this) {
            cache[programme.id]?.let { (timestamp, programmeAdditionalData) ->
                val currentTimeMillis = LocalDateTime.now().toEpochMillis()
                if (currentTimeMillis - timestamp <= CACHE_VALIDITY_PERIOD_MS) {
                    Logger.log("cache hit")
                    // synchronized is inline, so this return leaves getProgrammeAdditionalData
                    // itself.
                    return Single.just(programmeAdditionalData)
                }
                Logger.log("cache miss")
                // A stale entry clears the whole cache, not only this programme's entry.
                cache.clear()
            }

            Single.zip(
                recommendationRepo.getRecommendations(programme.id, profileId, edgeUid),
                if (hasAdBreaks) livePlaybackDAIAdsRepo.getAdBreaksForProgramme(programme) else Single.just(emptyList<AdBreak>()),
            ) { recommendationList, adBreaksList ->
                ProgrammeAdditionalData(recommendationList.nullIfEmpty(), adBreaksList.nullIfEmpty())
            }.subscribeOn(Schedulers.io()).doOnSuccess { programmeAdditionalData ->
                cache[programme.id] = Pair(LocalDateTime.now().toEpochMillis(), programmeAdditionalData)
                // The cache is updated before subscribers see the merged ad breaks.
                updateAdBreaksSubject(programmeAdditionalData)
            }
        }
    }

    override fun trackAdBreaks(): Observable<List<AdBreak>> {
        return adBreaksSubject.subscribeOn(Schedulers.io())
    }
}
