/*
 * View side of a video preview: plays a URI, shows an image, sets playback speed, stops, releases
 * its player and can be destroyed. DefaultImpls forwards calls with omitted arguments filled from
 * a bit mask, and supplies custom data helpers that store nothing.
 */
package pl.galverex.androidtv.catalog.ui.preview.video;

import android.net.Uri;

import app.cardview.VideoPreviewParams;

public interface VideoPreviewView {
    void destroy(boolean force);

    VideoPreviewParams getVideoPreviewParams();

    void playVideo(Uri uri, long startPosition, boolean autoPlay);

    void releasePlayer();

    default void setCustomData(Object data) {
    }

    void setImage(Uri uri, boolean visible, boolean animated);

    void setPlaybackSpeed(int speed);

    void stopVideoPlayback();

    // Default argument and default method helpers.
    public abstract class DefaultImpls {
        /**
         * Bit 1 marks force as omitted, making it false.
         */
        public static void destroy$default(VideoPreviewView videoPreviewView, boolean force, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: destroy");
            }
            if ((mask & 1) != 0) {
                force = false;
            }
            videoPreviewView.destroy(force);
        }

        /**
         * Returns null for any view; setCustomData keeps no data either.
         */
        public static Object getCustomData(VideoPreviewView videoPreviewView) {
            return null;
        }

        /**
         * Unlike the controller, an omitted start position here becomes 0 rather than null, since
         * startPosition is a primitive long; mask 6 therefore plays from 0 with autoPlay true.
         */
        public static void playVideo$default(VideoPreviewView videoPreviewView, Uri uri, long startPosition, boolean autoPlay, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: playVideo");
            }
            if ((mask & 2) != 0) {
                startPosition = 0;
            }
            if ((mask & 4) != 0) {
                autoPlay = true;
            }
            videoPreviewView.playVideo(uri, startPosition, autoPlay);
        }

        public static void setCustomData(VideoPreviewView videoPreviewView, Object data) {
        }

        /**
         * Only animated is defaulted, to true; visible is always passed as given.
         */
        public static void setImage$default(VideoPreviewView videoPreviewView, Uri uri, boolean visible, boolean animated, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setImage");
            }
            if ((mask & 4) != 0) {
                animated = true;
            }
            videoPreviewView.setImage(uri, visible, animated);
        }
    }
}
