/*
 * Controls a video preview: plays a media source, shows an image, mutes, toggles playing, reports
 * play time and can be destroyed. DefaultImpls fills omitted arguments according to a bit mask and
 * forwards to the instance, throwing when the extra obj argument is non-null.
 */
package pl.galverex.androidtv.catalog.ui.preview.video;

import android.net.Uri;

public interface VideoPreviewController {
    void destroy(boolean force);

    Long getPlayTime();

    void playVideo(MediaSourceDescription mediaSourceDescription, Long startPosition, boolean autoPlay);

    void setImage(Uri uri, boolean visible, boolean animated);

    void setMuted(boolean muted);

    void setPlaying(boolean playing);

    // Default argument helpers.
    public abstract class DefaultImpls {
        public static void destroy$default(VideoPreviewController videoPreviewController, boolean force, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: destroy");
            }
            // Bit 1 set means force was omitted, so it becomes false.
            if ((mask & 1) != 0) {
                force = false;
            }
            videoPreviewController.destroy(force);
        }

        public static void playVideo$default(VideoPreviewController videoPreviewController, MediaSourceDescription mediaSourceDescription, Long startPosition, boolean autoPlay, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playVideo");
            }
            // Bit 1 would stand for mediaSourceDescription, which is never replaced; mask 6 gives
            // a null startPosition and autoPlay true.
            if ((mask & 2) != 0) {
                startPosition = null;
            }
            if ((mask & 4) != 0) {
                autoPlay = true;
            }
            videoPreviewController.playVideo(mediaSourceDescription, startPosition, autoPlay);
        }

        public static void setImage$default(VideoPreviewController videoPreviewController, Uri uri, boolean visible, boolean animated, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setImage");
            }
            // Only animated has a default; visible passes through even when bit 2 is set, so mask
            // 4 yields animated true.
            if ((mask & 4) != 0) {
                animated = true;
            }
            videoPreviewController.setImage(uri, visible, animated);
        }
    }
}
