/*
 * Contract for the player's on-screen controls. bindListener wires a view to a
 * PlayerControlsListener that receives user actions. configure prepares the controls and seek bar
 * for a playback type. show, hide, updateVisibility and setAutoHideState drive visibility, while
 * setPlayingState, updatePlayPauseState, setMuted and setLive reflect player state. startPlayback
 * attaches an IxdaDorPlayer together with a callback, and destroy releases the controls.
 */
package pl.draribex.mobile.tv.ui.gui.playback2.controls;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdador.player.lib.IxdaDorPlayer;
import com.ixdador.ui.view.GalverexMediaSeekBar;

import pl.draribex.mobile.domain.model.player.PlaybackType;

import kotlin.jvm.functions.Function0;

public interface PlayerControls {
    public abstract void bindListener(View view, PlayerControlsListener playerControlsListener);

    /**
     * The showTvSeekBar flag decides whether the seek bar passed in is used for this playback
     * type.
     */
    public abstract void configure(PlaybackType playbackType, boolean showTvSeekBar, GalverexMediaSeekBar seekBar);

    public abstract AppCompatTextView getSubtitleView();

    public abstract AppCompatTextView getTitleView();

    public abstract void hide();

    public abstract void updateVisibility(boolean visible);

    public abstract void setMuted(boolean muted);

    public abstract void setPlayingState(boolean playing);

    /**
     * locked (true while seeking) hides the catch-up, live and expand buttons.
     */
    public abstract void setLive(PlaybackType playbackType, boolean isLive, boolean locked);

    public abstract void setAutoHideState(boolean enabled);

    public abstract void show();

    public abstract void destroy();
    public abstract void updatePlayPauseState(boolean playing, Context context);
    /**
     * The shouldBind and live flags and the Unit-returning callback are passed through to the
     * implementation unchanged.
     */
    public abstract void startPlayback(IxdaDorPlayer player, boolean shouldBind, boolean live, Function0<kotlin.Unit> onPlaybackStarted);


    /**
     * User actions reported from the controls back to their owner. onFullscreenChange carries the
     * requested fullscreen value.
     */
    public interface PlayerControlsListener {
        public abstract void onClose();

        public abstract void onFullscreenChange(boolean value);

        public abstract void onFavourite();

        public abstract void onPlayPause();

        public abstract void onStartOver();

        public abstract void onForward();

        public abstract void onRewind();

        public abstract void onSettings();
    }
}
