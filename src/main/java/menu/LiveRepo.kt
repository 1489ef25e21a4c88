/*
 * EPG data for live channels through RxJava: Single lookups by live, day or date, a Completable
 * save, and a paired subject and stream for the programme by date.
 */
package menu

import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.Subject
import time.Timestamp

interface LiveRepo {
    fun getLivesForEpg(lives: List<Int>): Single<List<BaseProgramme>>

    /**
     * The first Observable takes the dates to look up; the second emits the programme found for
     * each date with its live.
     */
    fun trackCurrentEpg(liveId: Int): Pair<Subject<Timestamp>, Observable<Pair<Programme2, BaseProgramme>>>
    fun fetchLivesAndEpgsForDay(): Single<Map<Int, List<Programme2>>>
    /**
     * Emits no value; subscribers learn only success or error.
     */
    fun saveLivesForEpg(lives: List<BaseProgramme>): Completable
    /**
     * A Single emits one value or an error, never null.
     */
    fun getLiveById(liveId: Int): Single<BaseProgramme>
    /**
     * One date per call, for all given live ids at once.
     */
    fun fetchEpgForLiveIdsByDate(liveIds: List<Int>, date: Timestamp): Single<Map<Int, List<Programme2>>>

    /**
     * Defaults: no main category and no category filter, from the first item, with no limit.
     */
    fun fetchLives(
        mainCategoryId: Int? = null,
        categoryList: List<Int>? = null,
        size: Int = 0,
        pageLimit: Int = Int.MAX_VALUE
    ): Single<List<BaseProgramme>>
}
