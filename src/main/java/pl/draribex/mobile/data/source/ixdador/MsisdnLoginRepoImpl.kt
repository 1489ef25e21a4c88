/*
 * Exposes two login calls as Rx Singles: one posts a phone number and yields a TimedUuid, the
 * other takes a uuid string and yields a token string. Both subscribe on the io scheduler, so
 * results arrive off the calling thread unless the caller adds observeOn.
 */
package pl.draribex.mobile.data.source.ixdador

import errors.mapErrorsSingle
import io.reactivex.schedulers.Schedulers
import menu.LoginRepository
import app.menu.TimedUuid
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.MsisdnRequestBody
import io.reactivex.Single

/**
 * Backs LoginRepository with the IxdaDor MSISDN endpoints; each call maps service errors before
 * unwrapping the response.
 */
class MsisdnLoginRepoImpl(private val service: IxdaDorRemoteService) : LoginRepository {

    /**
     * Resolves to only the token field of the response; a failed request surfaces through
     * mapErrorsSingle and skips the map.
     */
    override fun getLoginToken(uuid: String): Single<String> {
        return service.getMsisdnLoginToken(uuid)
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map { it.token }
    }

    /**
     * Wraps the number in MsisdnRequestBody and keeps secondsToAllowResend next to the uuid in the
     * resulting TimedUuid.
     */
    override fun verifyMsisdn(msisdn: String): Single<TimedUuid> {
        return service.postSubscriberMsisdn(MsisdnRequestBody(msisdn))
            .subscribeOn(Schedulers.io())
            .mapErrorsSingle()
            .map { TimedUuid(it.uuid, it.secondsToAllowResend) }
    }

}
