/*
 * Runs one search across vods, episodes and serials under the kid mode flag, and merges the three
 * paged results into a single page of products. The kid mode check runs first, then Single.zip
 * combines the three repository queries.
 */
package pl.draribex.mobile.domain.interactor.ixdador.search

import app.catalog.Product
import app.menu.Pagination
import menu.SearchRepository
import profile.KidModeChecker
import io.reactivex.Single

class SearchAllUseCase(private val searchRepo: SearchRepository, private val checkIsKidsModeUseCase: KidModeChecker) {

    /**
     * Each query gets the same offset and page size, so a merged page can hold up to three times
     * maxResults items.
     */
    fun searchAll(parameter: String, firstResultIndex: Int, maxResults: Int = 50) =
        checkIsKidsModeUseCase.isKidModeActive()
            .flatMap { kidsModeIsActive ->
                Single.zip<Pagination<Any>, Pagination<Any>, Pagination<Any>, Triple<Pagination<Any>, Pagination<Any>, Pagination<Any>>>(
                    searchRepo.getSearchVodsResult(parameter, firstResultIndex, maxResults, kidsModeIsActive),
                    searchRepo.getSearchEpisodeResult(parameter, firstResultIndex, maxResults, kidsModeIsActive),
                    searchRepo.getSearchSerialResult(parameter, firstResultIndex, maxResults, kidsModeIsActive),
                    { vodsList, episodesList, serialsList ->
                        Triple(
                            vodsList,
                            episodesList,
                            serialsList
                        )
                    })
                    .map {
                        // Example: totals of 10, 4 and 6 give a totalCount of 20. Items keep the
                        // order vods, episodes, serials. Non-Product items are dropped, but
                        // totalCount is not lowered.
                        Pagination(
                            firstResultIndex,
                            maxResults,
                            totalCount = it.first.totalCount + it.second.totalCount + it.third.totalCount,
                            items = (it.first.items + it.second.items + it.third.items).filterIsInstance<Product>()
                        )
                    }
            }
}
