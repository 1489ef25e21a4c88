/*
 * Exposes the repository's API-info initialization from cache as a Completable, passing the
 * repository call through without adding scheduling or error handling.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import io.reactivex.Completable
import menu.IxdaDorRepository

class ApiInfoInitUseCase(private val repo: IxdaDorRepository) {

    fun initApiInfo(): Completable {
        return repo.initApiInfoFromCacheIfNeeded()
    }
}
