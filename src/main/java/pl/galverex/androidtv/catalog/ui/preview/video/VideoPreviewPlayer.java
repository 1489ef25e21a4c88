/*
 * Player for a video preview: plays a source from an optional start position, shows an image,
 * mutes, stops and releases, and exposes its preview params. setCustomData does nothing unless an
 * implementer overrides it.
 */
package pl.galverex.androidtv.catalog.ui.preview.video;

import android.net.Uri;

import app.cardview.VideoPreviewParams;

public interface VideoPreviewPlayer {
    VideoPreviewParams getVideoPreviewParams();

    void playVideo(VideoPreviewSource videoPreviewSource, Long startPosition);

    void releaseVideo();

    default void setCustomData(Object data) {
    }

    void setImage(Uri uri, boolean visible);

    void setMuted(boolean muted);

    void stopVideoPlayback(boolean immediately);

    // Default argument and default method helpers.
    public abstract class DefaultImpls {
        public static void setCustomData(VideoPreviewPlayer videoPreviewPlayer, Object data) {
        }

        /**
         * Mask bit 1 marks immediately as omitted, which then becomes false; a non-null obj
         * throws.
         */
        public static void stopVideoPlayback$default(VideoPreviewPlayer videoPreviewPlayer, boolean immediately, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: stopVideoPlayback");
            }
            if ((mask & 1) != 0) {
                immediately = false;
            }
            videoPreviewPlayer.stopVideoPlayback(immediately);
        }
    }
}
