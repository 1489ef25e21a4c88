package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.model.episode.Programme
import menu.LiveRepo
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

/**
 * Returns programmes keyed by live id for the day of the given date, server time by default.
 */
class GetEpgByDateUseCase(
    private val liveRepo: LiveRepo
) {
    operator fun invoke(
        liveIds: List<Int>,
        date: zd.t_2 = ServerTime.instance.serverDateTime
    ): wa.u_2<Map<Int, List<Programme>>> =
        liveRepo.fetchEpgForLiveIdsByDate(liveIds, date)
}
