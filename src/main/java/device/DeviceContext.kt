/*
 * Holds an analytics listener and a DeviceInfo built once at construction from the device
 * repository.
 */
package device

import pl.draribex.mobile.domain.repo.analytics.AnalyticsListener

class DeviceContext(androidDeviceInfoRepo: menu.DeviceInfo, networkInfoRepo: AnalyticsListener) {
    private val networkInfo: AnalyticsListener

    private val deviceInfo: DeviceInfo

    init {
        this.networkInfo = networkInfoRepo
        // DeviceInfo reads the repository values into its own fields here, so getDeviceInfo
        // returns that snapshot.
        this.deviceInfo = DeviceInfo(androidDeviceInfoRepo)
    }

    fun getDeviceInfo(): DeviceInfo = deviceInfo
}
