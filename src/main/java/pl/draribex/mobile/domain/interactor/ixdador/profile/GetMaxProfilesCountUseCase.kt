/*
 * Reads the allowed number of profiles from the first emitted API info; a stream that ends empty
 * gives an error.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import io.reactivex.Single
import menu.IxdaDorRepository

class GetMaxProfilesCountUseCase(private val repo: IxdaDorRepository) {
    fun getMaxProfilesCount(): Single<Int> {
        return repo.trackApiInfo().firstOrError().map { it.maxProfilesCount }
    }
}
