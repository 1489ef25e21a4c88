/*
 * Nullable active flag, tenant uid and info URL, nested in ApiInfoPojo's cmp.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

internal class CmpPojo {
    internal var active: Boolean? = null
    internal var tenantUid: String? = null
    internal var infoUrl: String? = null
}
