/*
 * Combines an AuthPojo with an email and a remember-me flag into one login body.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

class LoginUserRequestBodyPojo(
    val auth: AuthPojo,
    val email: String,
    val rememberMe: Boolean,
)
