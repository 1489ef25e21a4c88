/*
 * Reads device id, model name, OS version and app version from the repository once, in init.
 */
package device

class DeviceInfo(deviceRepo: menu.DeviceInfo) {
    var deviceId: String private set
    private var deviceName: String
    private var osVersion: String
    var appVersion: String
        private set
    /**
     * Starts as null and can only be written inside this class.
     */
    var advertisingId: String? = null
        private set

    init {
        this.deviceId = deviceRepo.getDeviceId()
        this.deviceName = deviceRepo.getModelName()
        this.osVersion = deviceRepo.getOsVersion()
        this.appVersion = deviceRepo.getAppVersion()
    }
}
