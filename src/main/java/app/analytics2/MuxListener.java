package app.analytics2;

import com.google.android.exoplayer2.ExoPlayer;

import app.model.episode.MediaItem;
import app.model.episode.Programme2;

import pl.draribex.mobile.domain.model.player.PlaybackType;

/**
 * Player callbacks. onPlaybackError reports a numeric code with a message, and releaseSession takes no
 * arguments.
 */
public interface MuxListener {
    void onPlaybackError(int code, String message);
    void startSession(ExoPlayer player, MediaItem mediaItem, PlaybackType playbackType);
    void onVideoChange(MediaItem mediaItem);
    void releaseSession();
    void onProgrammeChange(Programme2 item);
}
