/*
 * Serves live channels and their daily programme lists from memory, and falls back to
 * ixdaDorItemRepo only on a cache miss, storing what it loads. fetchLives caches lives per
 * category filter. fetchEpgForLiveIdsByDate requests programmes in chunks, zips and regroups them
 * per channel, and caches the result per id list and date. getEpgByDate uses both paths to pair
 * the programme running at a date with its live, and trackCurrentEpg repeats that for every pushed
 * date.
 */
package pl.draribex.mobile.data.source.ixdador.live

import common.endOfDay
import common.startOfDay
import time.Timestamp
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import menu.ContentRepository
import menu.LiveRepo
import app.model.episode.BaseProgramme
import app.model.episode.Programme2
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import unnamed.RangeUtils

/**
 * Keeps lives and day programme lists in memory only; every public fetch checks the cache before
 * asking ixdaDorItemRepo.
 */
class LiveRepoImpl(private val ixdaDorItemRepo: ContentRepository) : LiveRepo {

    /**
     * Shared by every fetch path and written only after a successful remote load, so a repeated
     * key skips the network.
     */
    private val livesAndProgramsCache: LivesAndProgramsCache = LivesAndProgramsCache()
    private val programsHandler: ProgramsHandler = ProgramsHandler()
    /**
     * Holds at most one entry per id. Only saveLivesForEpg adds to it, and nothing removes from
     * it.
     */
    private val livesEpgForStatic = mutableListOf<BaseProgramme>()

    override fun saveLivesForEpg(lives: List<BaseProgramme>): Completable {
        return Completable.create { emitter ->
            lives.forEach { program ->
                val indexOfElement =
                    livesEpgForStatic.find { element -> element.id == program.id }
                // A live whose id is already present is skipped, so the first saved copy wins.
                if (indexOfElement == null) {
                    livesEpgForStatic.add(program)
                }
            }
            emitter.onComplete()
        }
    }

    override fun getLivesForEpg(lives: List<Int>): Single<List<BaseProgramme>> {
        // Ids that were never saved are simply absent, and the order follows the saved list rather
        // than the request.
        return Single.just(livesEpgForStatic.filter { element -> lives.contains(element.id) })
    }

    override fun fetchLives(
        mainCategoryId: Int?,
        categoryList: List<Int>?,
        size: Int,
        pageLimit: Int
    ): Single<List<BaseProgramme>> {
        val fromCache = if (!livesAndProgramsCache.hasLives(mainCategoryId, categoryList)) {
            // A null categoryList is sent as an empty list, while the cache key keeps the original
            // null.
            ixdaDorItemRepo.getLives(mainCategoryId, categoryList.orEmpty(), size, pageLimit)
                .map { paginatedLiveList ->
                    livesAndProgramsCache.saveLives(
                        mainCategoryId,
                        categoryList,
                        paginatedLiveList.items
                    )
                    paginatedLiveList.items
                }
        } else {
            Single.just(livesAndProgramsCache.getLives(mainCategoryId, categoryList))
        }

        return fromCache.subscribeOn(Schedulers.io())
    }

    override fun getLiveById(liveId: Int): Single<BaseProgramme> {
        // Calls fetchLives with its default arguments, so the lookup only sees lives returned or
        // cached for that filter.
        return fetchLives()
            .map {
                it.firstOrNull { item -> item.id == liveId }
            }
    }

    override fun fetchLivesAndEpgsForDay(): Single<Map<Int, List<Programme2>>> {
        return fetchLives()
            .flatMap { fetchEpgForLiveIdsByDate(it.map { live -> live.id }, ServerTime.getServerDateTime()) }
    }

    override fun fetchEpgForLiveIdsByDate(
        liveIds: List<Int>,
        date: Timestamp
    ): Single<Map<Int, List<Programme2>>> {
        val fromCache = if (!livesAndProgramsCache.hasProgramListForLiveIds(liveIds, date)) {
            fetchProgramsForLiveIdsByDate(liveIds, date)
                .map { loadedPrograms ->
                    livesAndProgramsCache.saveProgramListForLiveIds(
                        liveIds,
                        date,
                        loadedPrograms
                    )
                    loadedPrograms
                }
        } else {
            // The non-null assertion relies on the check just above having returned true.
            Single.just(livesAndProgramsCache.getProgramListForLiveIds(liveIds, date)!!)
        }

        return fromCache.subscribeOn(Schedulers.io())
    }

    // Pairs the date subject with the stream of current programmes for every date pushed into it.
    override fun trackCurrentEpg(liveId: Int): Pair<Subject<Timestamp>, Observable<Pair<Programme2, BaseProgramme>>> {
        val dateProvider = PublishSubject.create<Timestamp>()
        // flatMapSingle runs lookups concurrently, so results for dates pushed in quick succession
        // may arrive out of order.
        return dateProvider to dateProvider.observeOn(Schedulers.io()).flatMapSingle { date -> getEpgByDate(liveId, date) }
    }

    fun getCurrentEpg(liveId: Int): Single<Pair<Programme2, BaseProgramme>> {
        return getEpgByDate(liveId, ServerTime.getServerDateTime())
    }

    private fun fetchProgramsForLiveIdsByDate(
        liveIds: List<Int>,
        date: Timestamp
    ): Single<Map<Int, List<Programme2>>> {

        val sources = splitListIdAndCreateRequestSources(liveIds, date)
        return if (sources.isEmpty()) {
            Single.just(emptyMap())
        } else {
            // zip waits for every chunk, and one failing request fails the whole load. Programmes
            // are then grouped by episodeNumber, used here as the channel id, and each group is
            // prepared for the date.
            Single.zip(sources
            ) { programResults ->
                joinResponseList(programResults)
            }.map { it ->
                it.groupBy { it.episodeNumber }
                    .toList()
                    .associateBy(
                        { it.first },
                        { programsHandler.preparePrograms(date, it.first, it.second) }
                    )
            }
        }
    }

    // Channels are requested in portions of 20 ids per call.
    private fun splitListIdAndCreateRequestSources(
        liveIds: List<Int>,
        day: Timestamp
    ): List<Single<List<Programme2>>> {
        val startOfDay = day.startOfDay()
        val endOfDay = day.endOfDay()
        // For example, 45 ids become chunks of 20, 20 and 5, so three requests share the same day
        // bounds.
        val splitedChanelList = liveIds.chunked(20)

        return splitedChanelList.map { ids ->
            ixdaDorItemRepo.getProgrammesForOttLives(ids, startOfDay, endOfDay)
        }
    }

    private fun joinResponseList(programResults: Array<Any>): List<Programme2> {
        // Each zip result is cast to a programme list and appended in chunk order.
        return mutableListOf<Programme2>().also { list ->
            programResults.forEach { response ->
                list.addAll(response as List<Programme2>)
            }
        }
    }


    private fun getEpgByDate(liveId: Int, date: Timestamp): Single<Pair<Programme2, BaseProgramme>> {
        val epgListLoadSource = if (livesAndProgramsCache.hasProgramListForLiveIds(
                listOf(liveId),
                date
            )
        ) {
            Single.just(livesAndProgramsCache.getProgramListForLiveIds(listOf(liveId), date)!!)
        } else {
            // On a miss, programmes for all lives are loaded, which fills the cache for every
            // channel at that date, not just liveId.
            fetchLives()
                .flatMap { fetchEpgForLiveIdsByDate(it.map { live -> live.id }, date) }
        }

        // getValue throws when liveId has no list, and the assertion throws when no programme
        // covers the date. Both surface as errors of the Single.
        return epgListLoadSource.map { epgs ->
            findCurrentProgram(epgs.getValue(liveId), date)!!
        }
            .flatMap {
                getLiveById(liveId).map { epgItem -> it to epgItem }
            }
            .subscribeOn(Schedulers.io())
    }

    private fun findCurrentProgram(epgList: List<Programme2>, date: Timestamp): Programme2? {
        // Because findLast is used, the latest programme in the list wins when several ranges
        // contain the date.
        return epgList.findLast {
            RangeUtils.isInRange(
                date,
                it.sinceTime,
                it.tillTime
            )
        }
    }
}
