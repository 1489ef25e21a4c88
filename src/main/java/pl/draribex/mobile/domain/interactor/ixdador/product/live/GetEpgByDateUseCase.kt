/*
 * Asks the repository for the programme guide of the given lives on one date, keyed by live id;
 * the default date is read each time the call is made.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.model.episode.Programme2
import menu.LiveRepo
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import io.reactivex.Single
import org.threeten.bp.ZonedDateTime

class GetEpgByDateUseCase(
    private val liveRepo: LiveRepo
) {
    fun fetchEpgForLiveIds(
        liveIds: List<Int>,
        date: ZonedDateTime = ServerTime.serverDateTime
    ): Single<Map<Int, List<Programme2>>> =
        liveRepo.fetchEpgForLiveIdsByDate(liveIds, date)
}
