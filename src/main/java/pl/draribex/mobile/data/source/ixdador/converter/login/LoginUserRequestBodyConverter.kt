/*
 * Builds the request body for an e-mail and password login. Only the domain-to-pojo direction is
 * defined, so the entity type is Nothing.
 */
package pl.draribex.mobile.data.source.ixdador.converter.login

import login.LoginUserData
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.AuthPojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.login.LoginUserRequestBodyPojo

/**
 * Body of the login by e-mail and password.
 */
object LoginUserRequestBodyConverter : Converter<LoginUserRequestBodyPojo, LoginUserData, Nothing> {
    /**
     * The password travels as the auth value with type PASSWORD. The SSO grant type and provider
     * are sent blank.
     */
    override fun domainToPojo(model: LoginUserData): LoginUserRequestBodyPojo = LoginUserRequestBodyPojo(
        auth = AuthPojo(
            ssoGrantType = "",
            type = "PASSWORD",
            value = model.password,
            provider = ""
        ),
        email = model.email,
        rememberMe = model.rememberMe
    )
}
