/*
 * Contract for a playback controls view. bind attaches it to an anchor view along with action and
 * dismiss callbacks. show displays it for an overlay state and controls level, with optional
 * animation and a nullable timeout. destroy releases the view.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls;

import android.view.View;

import pl.draribex.mobile.tv.ui.gui.playback2.PlaybackViewModel;

public interface PlaybackControlsView2 {
    void bind(View anchorView, ControlsActions controlsActions, DismissCallback dismissCallback);

    void destroy();

    void show(PlaybackViewModel.OverlayState overlayState, ControlsLevel controlsLevel, boolean animate, Integer timeout);

    public interface ControlsActions {
        public abstract void onPause();

        public abstract void onPlay();

        public abstract void onSeek();

        public abstract void onStop();
    }

    public interface DismissCallback {
        public abstract void onDismiss();
    }
}
