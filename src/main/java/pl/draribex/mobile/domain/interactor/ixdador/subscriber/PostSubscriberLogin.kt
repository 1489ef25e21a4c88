/*
 * Sends a subscriber login token to the repository and returns its Completable unchanged.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import io.reactivex.Completable
import menu.IxdaDorRepository

class PostSubscriberLogin(
    private val ixdaDorRepo: IxdaDorRepository
) {
    fun postLogin(token: String): Completable = ixdaDorRepo.postSubscriberLogin(token)
}
