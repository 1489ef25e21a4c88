/*
 * Passes the repository's subscriber detail stream through unchanged for callers that only track
 * details.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import app.menu.SubscriberDetail
import io.reactivex.Observable
import menu.IxdaDorRepository

class TrackSubscriberDetailUseCase(
    private val repo: IxdaDorRepository
) {
    fun trackSubscriberDetail(): Observable<SubscriberDetail> {
        return repo.trackSubscriberDetail()
    }
}
