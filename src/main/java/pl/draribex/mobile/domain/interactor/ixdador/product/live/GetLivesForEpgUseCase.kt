package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.model.episode.LiveMarker
import menu.LiveRepo
import io.reactivex.Single

/**
 * Lets the repository resolve the given live markers for the guide.
 */
class GetLivesForEpgUseCase(
    private val liveRepo: LiveRepo
) {
    fun fetchLivesForEpg(
        lives: List<LiveMarker>
    ): Single<List<LiveMarker>> = liveRepo.getLivesForEpg(lives)
}
