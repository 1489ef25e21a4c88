/*
 * Asks the repository to update subscriber details and returns its Completable as is.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import io.reactivex.Completable
import menu.IxdaDorRepository

class UpdateSubscriberDetailUseCase(
    private val repo: IxdaDorRepository
) {
    fun updateSubscriberDetail(): Completable {
        return repo.updateSubscriberDetail()
    }
}
