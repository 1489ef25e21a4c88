/*
 * Carries the auth block of a login request: grant type, type, value and provider.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

class AuthPojo(
    val ssoGrantType: String,
    val type: String,
    val value: String,
    val provider: String,
)
