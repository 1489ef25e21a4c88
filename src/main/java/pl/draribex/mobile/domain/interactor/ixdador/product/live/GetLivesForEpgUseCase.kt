package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.model.episode.LiveMarker
import menu.LiveRepo

/**
 * Lets the repository resolve the given live markers for the guide.
 */
class GetLivesForEpgUseCase(
    private val liveRepo: LiveRepo
) {
    fun fetchLivesForEpg(
        lives: List<LiveMarker>
    ): wa.u_2<List<LiveMarker>> = liveRepo.getLivesForEpg(lives)
}
