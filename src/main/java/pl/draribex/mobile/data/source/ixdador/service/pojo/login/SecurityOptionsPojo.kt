/*
 * Holds two nullable flags, parentalControl and securedAccess, each defaulting to false when
 * omitted.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

data class SecurityOptionsPojo(
    val parentalControl: Boolean? = false,
    val securedAccess: Boolean? = false,
)
