/*
 * Maps each subscriber detail the repository emits to its securedAccess flag.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import io.reactivex.Observable
import menu.IxdaDorRepository

class SecuredAccessFlow(private val repo: IxdaDorRepository) {

    fun getSecuredAccess(): Observable<Boolean> {
        return repo.trackSubscriberDetail()
            .map { it.securedAccess }
    }
}
