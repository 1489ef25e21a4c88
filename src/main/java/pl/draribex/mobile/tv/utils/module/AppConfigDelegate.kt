/*
 * Adapts the injected DeviceInfo to DeviceInfoRepository, reading screen height as position and
 * screen width as size on every access.
 */
package pl.draribex.mobile.tv.utils.module

import device.DeviceInfoRepository
import menu.DeviceInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppConfigDelegate : KoinComponent, DeviceInfoRepository {

    val config: DeviceInfo by inject()

    override val position: Int
        get() = config.screenHeight

    override val size: Int
        get() = config.screenWidth

}
