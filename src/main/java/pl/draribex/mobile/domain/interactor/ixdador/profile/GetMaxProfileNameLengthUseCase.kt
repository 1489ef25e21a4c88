/*
 * Reads the longest allowed profile name from the first emitted API info; a stream that ends empty
 * gives an error.
 */
package pl.draribex.mobile.domain.interactor.ixdador.profile

import io.reactivex.Single
import menu.IxdaDorRepository

class GetMaxProfileNameLengthUseCase(private val repo: IxdaDorRepository) {
    fun getMaxProfileNameLength(): Single<Int> {
        return repo.trackApiInfo().firstOrError().map { it.maxProfileNameLength }
    }
}
