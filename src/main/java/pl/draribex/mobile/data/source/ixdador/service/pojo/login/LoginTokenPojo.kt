/*
 * Wraps one non-null token string as a standalone object.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

class LoginTokenPojo(val token: String)
