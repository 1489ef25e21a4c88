/*
 * Forwards the lives query to the repository unchanged; by default there is no rating cap or genre
 * filter, with category 0 and package Int.MAX_VALUE.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.live

import app.model.episode.BaseProgramme
import menu.LiveRepo
import io.reactivex.Single

class GetLivesUseCase(
    private val liveRepo: LiveRepo
) {
    operator fun invoke(
        maxRating: Int? = null,
        genres: List<Int>? = null,
        categoryId: Int = 0,
        programPackageId: Int = Int.MAX_VALUE
    ): Single<List<BaseProgramme>> =
        liveRepo.fetchLives(maxRating, genres, categoryId, programPackageId)
}
