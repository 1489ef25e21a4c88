/*
 * Returns the seasons of the given series id straight from ContentRepository.getSerialSeasonsById
 * as a Single.
 */
package pl.draribex.mobile.domain.interactor.ixdador.product.serial

import app.catalog2.Season
import menu.ContentRepository
import io.reactivex.Single

class GetSerialSeasonsUseCase(private val repo: ContentRepository) {
    operator fun invoke(seriesId: Int): Single<List<Season>> =
        repo.getSerialSeasonsById(
            seriesId
        )
}
