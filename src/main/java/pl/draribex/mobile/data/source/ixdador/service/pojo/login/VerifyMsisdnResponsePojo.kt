/*
 * Holds a uuid string and a Long count of seconds to allow resend.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

class VerifyMsisdnResponsePojo(
    val uuid: String,
    val secondsToAllowResend: Long
)
