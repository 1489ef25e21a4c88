package pl.draribex.mobile.data.source.ixdador

import errors.mapErrorsSingle
import ib.a_2
import menu.LoginRepository
import app.menu.TimedUuid
import pl.draribex.mobile.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.MsisdnRequestBody
import wa.u_2

/**
 * Backs LoginRepository with the IxdaDor MSISDN endpoints; each call maps service errors before
 * unwrapping the response.
 */
class MsisdnLoginRepoImpl(private val service: IxdaDorRemoteService) : LoginRepository {

    override fun getLoginToken(uuid: String): u_2<String> {
        return service.getMsisdnLoginToken(uuid)
            .I(a_2.c())
            .mapErrorsSingle()
            .A { it.token }
    }

    /**
     * The returned TimedUuid carries the uuid and the seconds before another resend is allowed.
     */
    override fun verifyMsisdn(msisdn: String): u_2<TimedUuid> {
        return service.postSubscriberMsisdn(MsisdnRequestBody(msisdn))
            .I(a_2.c())
            .mapErrorsSingle()
            .A { TimedUuid(it.uuid, it.secondsToAllowResend) }
    }

}
