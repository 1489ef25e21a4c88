/*
 * Read-only login request fields: a token and uid plus agent, maker, OS and version details, all
 * defaulting to null.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

class LoginRequestBody (
    internal val token: String? = null,
    internal val uid: String? = null,
    internal val agent: String? = null,
    internal val maker: String? = null,
    internal val os: String? = null,
    internal val osVersion: String? = null,
    internal val agentVersion: String? = null,
    internal val appVersion: String? = null
)
