/*
 * Fetches the server timestamp, converts it to epoch milliseconds and stores it through the same
 * repository. The Completable finishes only after the update finishes.
 */
package pl.draribex.mobile.domain.interactor.ixdador

import menu.IxdaDorRepository
import io.reactivex.Completable

class ServerTimeSync(private val ixdaDorRepo: IxdaDorRepository) {

    operator fun invoke(): Completable {
        return ixdaDorRepo.fetchServerTime()
                .map { timestamp ->
                    timestamp.toInstant().toEpochMilli()
                }
                .flatMapCompletable { ixdaDorRepo.updateServerTime(it) }
    }
}
