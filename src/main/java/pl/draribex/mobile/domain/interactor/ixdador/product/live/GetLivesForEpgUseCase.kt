package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.model.episode.BaseProgramme
import menu.LiveRepo
import io.reactivex.Single

/**
 * Lets the repository resolve the given live ids to the lives saved for the guide.
 */
class GetLivesForEpgUseCase(
    private val liveRepo: LiveRepo
) {
    fun fetchLivesForEpg(
        lives: List<Int>
    ): Single<List<BaseProgramme>> = liveRepo.getLivesForEpg(lives)
}
