/*
 * Builds a body from a token, with tokenType defaulting to SUBSCRIBER and rememberMe to true.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

class MsisdnLoginRequestBody(
    val token: String,
    val tokenType: String = "SUBSCRIBER",
    val rememberMe: Boolean = true
)
