/*
 * Keeps two plain mutable maps that live as long as the instance. Live lists are keyed by the pair
 * of main category id and category list, and a null filter is a key of its own. Guides are keyed
 * by start-of-day millis, so every time within one day hits the same snapshot.
 */
package pl.draribex.mobile.data.source.ixdador.live

import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import common.startOfDay
import common.toEpochMilli
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import time.Timestamp

/**
 * In-memory store of LiveRepoImpl: live lists keyed by their category filter, and one programme
 * snapshot (EpgsForDayCache) per server day.
 */
class LivesAndProgramsCache {

    /**
     * Pair and List compare by contents, so [1, 2] and [2, 1] are separate entries.
     */
    private val lives = mutableMapOf<Pair<Int?, List<Int>?>, List<BaseProgramme>>()
    /**
     * Holds one snapshot per day. A new save replaces that day's snapshot whole, dropping the ids
     * of an earlier save.
     */
    private val epgsForDays = mutableMapOf<Long, EpgsForDayCache>()

    fun hasLives(mainCategoryId: Int?, categoryList: List<Int>?): Boolean =
        lives.containsKey(mainCategoryId to categoryList)

    fun saveLives(mainCategoryId: Int?, categoryList: List<Int>?, items: List<BaseProgramme>) {
        lives[mainCategoryId to categoryList] = items
    }

    /**
     * An absent key gives an empty list, so only hasLives tells "never loaded" from "loaded but
     * empty".
     */
    fun getLives(mainCategoryId: Int?, categoryList: List<Int>?): List<BaseProgramme> =
        lives[mainCategoryId to categoryList].orEmpty()

    // A day's snapshot answers only while it is fresh and holds every asked id.
    fun hasProgramListForLiveIds(liveIds: List<Int>, date: Timestamp): Boolean =
        epgsForDays[dayOf(date)]?.hasLiveIds(liveIds) == true

    /**
     * The snapshot is stamped with the server time at the moment of saving.
     */
    fun saveProgramListForLiveIds(liveIds: List<Int>, date: Timestamp, programs: Map<Int, List<Programme2>>) {
        val day = dayOf(date)
        epgsForDays[day] = EpgsForDayCache(day, ServerTime.getServerTime(), liveIds, programs)
    }

    /**
     * Returns null when the day has no snapshot, otherwise whatever EpgsForDayCache.getLiveIds
     * returns for these ids.
     */
    fun getProgramListForLiveIds(liveIds: List<Int>, date: Timestamp): Map<Int, List<Programme2>>? =
        epgsForDays[dayOf(date)]?.getLiveIds(liveIds)

    private fun dayOf(date: Timestamp): Long = date.startOfDay().toEpochMilli()
}
