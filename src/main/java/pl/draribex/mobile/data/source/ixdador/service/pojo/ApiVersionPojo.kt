/*
 * API version as a whole string plus separate major and minor numbers.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

internal class ApiVersionPojo {
    internal var version: String? = null
    internal var major: Int? = null
    internal var minor: Int? = null
}
