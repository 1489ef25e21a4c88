package app.analytics2;

import com.google.android.exoplayer2.ExoPlayer;

import app.model.episode.MediaItem;
import app.model.episode.Programme2;

import pl.draribex.mobile.domain.model.player.PlaybackType;

/**
 * Player callbacks. onError reports a numeric code with a message, and onReady takes no arguments.
 */
public interface MuxListener {
    void onError(int code, String message);
    void onMediaChanged(ExoPlayer player, MediaItem mediaItem, PlaybackType playbackType);
    void onQueueChanged(MediaItem mediaItem);
    void onReady();
    void onTrackChanged(Programme2 item);
}
