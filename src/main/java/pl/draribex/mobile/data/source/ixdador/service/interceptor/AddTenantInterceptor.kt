package pl.draribex.mobile.data.source.ixdador.service.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import pl.draribex.mobile.data.source.ixdador.db.dao.TenantDao

/**
 * Add tenant param to url if we have tenant.
 */
class AddTenantInterceptor(private val tenantDao: TenantDao) : Interceptor,
        AddOrReplaceQueryParamInterceptorDelegate {
    /**
     * Add tenant param to url if we have tenant
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The tenant is read twice. The parameter is added only when the first read is non-empty.
        return if (tenantDao.tenant.isNotEmpty()) {
            chain.proceed(chain.addOrReplaceQueryParam("tenant", tenantDao.tenant))
        } else {
            chain.proceed(chain.request())
        }
    }
}
