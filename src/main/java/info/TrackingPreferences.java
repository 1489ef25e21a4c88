/*
 * Splits device details into seven abstract getters every implementer must supply and six
 * defaulted ones that return null unless overridden.
 */
package info;

/**
 * The device details sent with a tracking session.
 */
public interface TrackingPreferences {
    String getDeviceId();

    String getPlatform();

    String getDeviceType();

    String getFormFactor();

    String getManufacturer();

    String getOsVersion();

    String getModelName();

    // What a session's start (TrackingInteractor) also sends; the default provider knows none of them.

    default String getDeviceX() {
        // Each default here returns null, so readers of these six must accept a missing value.
        return null;
    }

    default String getTvModel() {
        return null;
    }

    default String getHardwareModel() {
        return null;
    }

    default String getProfileName() {
        return null;
    }

    default String getMacAddress() {
        return null;
    }

    default String getNetworkType() {
        return null;
    }
}
