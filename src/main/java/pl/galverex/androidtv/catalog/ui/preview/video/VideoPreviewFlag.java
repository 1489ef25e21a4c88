/*
 * Immutable wrapper for one boolean, fixed in the constructor and read through getEnabled.
 */
package pl.galverex.androidtv.catalog.ui.preview.video;

public final class VideoPreviewFlag {
    private final boolean enabled;

    public VideoPreviewFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }
}
