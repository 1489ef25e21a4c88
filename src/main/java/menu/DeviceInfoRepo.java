/*
 * One synchronous Boolean check for adaptive playback support, with no Rx wrapper.
 */
package menu;

public interface DeviceInfoRepo {
    boolean isAdaptivePlaybackSupported();
}
