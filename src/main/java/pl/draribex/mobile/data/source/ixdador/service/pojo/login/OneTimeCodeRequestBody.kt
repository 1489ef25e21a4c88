/*
 * Carries a one-time code, and rememberMe defaults to true when not given.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

data class OneTimeCodeRequestBody(
    val code: String,
    val rememberMe: Boolean = true,
)
