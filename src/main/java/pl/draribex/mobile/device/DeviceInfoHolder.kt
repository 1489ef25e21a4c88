/*
 * Implements DeviceInfoAware around a DeviceInfo passed in at construction.
 */
package pl.draribex.mobile.device

import app.error.DeviceInfoAware
import menu.DeviceInfo

class DeviceInfoHolder(
    private val androidDeviceInfo: DeviceInfo
) : DeviceInfoAware
