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
}
