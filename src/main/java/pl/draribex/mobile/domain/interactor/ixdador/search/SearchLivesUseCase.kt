package pl.draribex.mobile.domain.interactor.ixdador.search

import app.menu.Pagination
import app.model.episode.Programme2
import common.isBeforeServerNow
import menu.SearchRepository
import profile.KidModeChecker
import io.reactivex.Single

class SearchLivesUseCase(
    private val repo: SearchRepository,
    private val checkIsKidsModeUseCase: KidModeChecker
) {
    /**
     * Searches for past and future lives, each filtered with [removeKidsItems].
     *
     * @param parameter element to search
     * @param firstIndex index of the first element in pagination
     * @param maxResults maximum number of searched lives
     */
    fun searchLives(parameter: String, firstIndex: Int, maxResults: Int): Single<Pair<Pagination<Programme2>, Pagination<Programme2>>> = checkIsKidsModeUseCase
        .isKidModeActive()
        .flatMap { isKid ->
            val pastLives = repo
                .getSearchLivesResult(
                    parameter,
                    firstIndex,
                    maxResults,
                    isKid,
                    false
                )
                .map(::removeKidsItems)

            // This uses the same offset and page size as the past query. Only the last flag differs, so
            // both lists page in step.
            val futureLives = repo
                .getSearchLivesResult(
                    parameter,
                    firstIndex,
                    maxResults,
                    isKid,
                    true
                )
                .map(::removeKidsItems)

            // The pair is always (past, future), and callers depend on that order.
            Single.zip(pastLives, futureLives) { p, f -> Pair(p, f) }
        }

    /**
     * Removes [Programme2] items whose till satisfies [isBeforeServerNow]
     *
     * @return a [Pagination] containing only the remaining [Programme2]
     */
    private fun removeKidsItems(pagination: Pagination<Programme2>): Pagination<Programme2> {
        // This keeps only items whose till is not before server now. The kid flag plays no
        // part in this filter.
        val filteredItems = pagination.items.filter { !it.till.isBeforeServerNow() }
        // The copy keeps the other fields, so totalCount still counts the removed items and may
        // exceed items.size.
        return pagination.copy(items = filteredItems)
    }
}
