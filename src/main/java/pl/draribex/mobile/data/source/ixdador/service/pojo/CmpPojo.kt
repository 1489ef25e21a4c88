package pl.draribex.mobile.data.source.ixdador.service.pojo

/**
 * Nullable active means a missing flag is distinct from false.
 */
internal class CmpPojo {
    internal val active: Boolean? = null
    internal val tenantUid: String? = null
    internal val infoUrl: String? = null
}
