/*
 * Loads a page of guide rows in two steps. First the stored lives for the given ids are resolved.
 * They are then handed to GetLivesWithEpgUseCase as a given list, so that use case saves them
 * again and uses them instead of querying lives, with no rating or genre filter.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import tvguide.BundledLive
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime

class LivesPageUseCase(
    private val getLivesForStaticEpgUseCase: GetLivesForEpgUseCase,
    private val getEpgByDate: GetLivesWithEpgUseCase
) {
    /**
     * size and pageLimit are passed on as category id and package id; they take effect only when
     * the resolved list is empty, because a non-empty list skips the lives query.
     */
    operator fun invoke(
        loggedIn: Boolean,
        liveList: List<Int> = emptyList(),
        size: Int = 0,
        pageLimit: Int = Int.MAX_VALUE,
        date: ZonedDateTime = ServerTime.serverDateTime
    ): Single<Pair<List<BundledLive>, ZonedDateTime>> =
        getLivesForStaticEpgUseCase.fetchLivesForEpg(liveList)
            .flatMap { lives ->
                getEpgByDate(
                    loggedIn = loggedIn,
                    maxRating = null,
                    genres = null,
                    liveList = lives,
                    categoryId = size,
                    programPackageId = pageLimit,
                    date = date
                )
            }
}
