/*
 * Passes an MSISDN to the login repository and returns its TimedUuid result as a Single.
 */
package pl.draribex.mobile.domain.interactor.ixdador.subscriber

import app.menu.TimedUuid
import io.reactivex.Single
import menu.LoginRepository

class MsisdnVerifier(
    private val loginRepo: LoginRepository
) {
    fun verifyMsisdn(msisdn: String): Single<TimedUuid> = loginRepo.verifyMsisdn(msisdn)
}
