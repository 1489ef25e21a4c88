package pl.draribex.mobile.tv.ui.gui.playback2.controls;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdador.player.lib.IxdaDorPlayer;
import com.ixdador.ui.view.GalverexMediaSeekBar;

import pl.draribex.mobile.domain.model.player.PlaybackType;

import kotlin.jvm.functions.Function0;

/**
 * Contract for the player controls UI: bind a listener and progress, toggle the states, and call
 * destroy to release.
 */
public interface PlayerControls {
    public abstract void bindListener(View view, PlayerControlsListener playerControlsListener);

    public abstract void bindProgress(PlaybackType playbackType, boolean showTvSeekBar, GalverexMediaSeekBar seekBar);

    public abstract AppCompatTextView getSubtitleView();

    public abstract AppCompatTextView getTitleView();

    public abstract void hide();

    public abstract void setLive(boolean live);

    public abstract void setMuted(boolean muted);

    public abstract void setPlayingState(boolean playing);

    /**
     * isInitialBinding tells the first program bind from later ones.
     */
    public abstract void setProgram(PlaybackType playbackType, boolean isInitialBinding, boolean isLive);

    public abstract void setSeekEnabled(boolean value);

    public abstract void show();

    public abstract void destroy();
    public abstract void setFullscreen(boolean fullscreen, Context context);
    /**
     * shouldBind and live are passed in together with a callback for when playback starts.
     */
    public abstract void startPlayback(IxdaDorPlayer player, boolean shouldBind, boolean live, Function0 onPlaybackStarted);


    /**
     * User actions raised by the controls; onFullscreenChange gives the new requested state.
     */
    public interface PlayerControlsListener {
        public abstract void onClose();

        public abstract void onFullscreenChange(boolean value);

        public abstract void onNext();

        public abstract void onPlayPause();

        public abstract void onPrevious();

        public abstract void onForward();

        public abstract void onRewind();

        public abstract void onSettings();
    }
}
