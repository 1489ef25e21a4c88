/*
 * Fetches a login token for an MSISDN UUID, retrying on failure, and posts it to the repository as
 * a subscriber login.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import io.reactivex.Completable
import menu.LoginRepository
import menu.IxdaDorRepository

class SubscriberLogin(
    private val loginRepo: LoginRepository,
    val ixdaDorRepo: IxdaDorRepository,
    private val timeoutMillis: Long = 7000L
) {

    /**
     * Only the token fetch is retried, every timeoutMillis (7000 ms by default), while a failed
     * post ends the Completable with its error.
     */
    operator fun invoke(msisdnUuid: String): Completable =
        loginRepo.getLoginToken(msisdnUuid)
            .retryWhen(RetryOnFailureDelay(timeoutMillis))
            .flatMapCompletable {
                ixdaDorRepo.postSubscriberLogin(it)
            }
}
