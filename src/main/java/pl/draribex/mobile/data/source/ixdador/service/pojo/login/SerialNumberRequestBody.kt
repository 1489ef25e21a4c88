/*
 * Builds a body from a serial number and secret; stbSecretLogin and rememberMe both default to
 * true.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.login

data class SerialNumberRequestBody(
    val serialNumber: String,
    val stbSecret: String,
    val stbSecretLogin: Boolean = true,
    val rememberMe: Boolean = true,
)
