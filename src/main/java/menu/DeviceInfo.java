/*
 * Synchronous getters describing the device, its OS, its build and the app; the two screen sizes
 * are ints and every other value is a String.
 */
package menu;

public interface DeviceInfo {
    public String getDeviceId();
    public int getScreenHeight();
    public int getScreenWidth();
    public String getOsName();
    public String getDeviceType();
    public String getBuildInfo();
    public String getUserAgent();
    public String getModelName();
    public String getManufacturer();
    public String getOsVersion();
    public String getAppVersion();
}
