/*
 * Passes a list of programmes to LiveRepo.saveLivesForEpg and returns that call's result
 * unchanged.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.model.episode.BaseProgramme
import menu.LiveRepo

class SaveLivesForEpgUseCase(private val liveRepo: LiveRepo) {

    fun saveLives(lives: List<BaseProgramme>) = liveRepo.saveLivesForEpg(lives)
}
