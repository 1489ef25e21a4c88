/*
 * Wraps a single non-null auth code string for sending.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

class StbCodeRequestBody(
    val authCode: String
)
