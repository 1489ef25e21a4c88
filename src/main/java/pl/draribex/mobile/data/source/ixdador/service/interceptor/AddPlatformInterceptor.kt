package pl.draribex.mobile.data.source.ixdador.service.interceptor

import menu.DeviceInfo
import okhttp3.Interceptor
import okhttp3.Response

class AddPlatformInterceptor(private val repo: DeviceInfo) : Interceptor,
    AddOrReplaceQueryParamInterceptorDelegate {

    /**
     * The platform parameter is added to every request, including when getDeviceType returns an
     * empty string.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
       return chain.proceed(chain.addOrReplaceQueryParam("platform", repo.getDeviceType()))
    }

}
