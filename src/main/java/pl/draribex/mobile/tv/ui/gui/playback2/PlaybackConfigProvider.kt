/*
 * Turns a media item into a PlayerEvent that says what the player should play or why it cannot. A
 * Programme2 is judged against server time and becomes an event-programme, live or catch-up
 * config, or an error. A Serial asked to play as MOVIE is resolved to its next episode through a
 * navigator taken from Koin. Anything else gets a plain config built from its own id and type.
 * Only the serial path is asynchronous; the others are wrapped in an already-completed Single.
 */
package pl.draribex.mobile.tv.ui.gui.playback2

import app.model.episode.MediaItem
import app.model.episode.Programme2
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import app.menu.MediaType
import network.NetworkException
import org.koin.core.component.KoinComponent
import pl.draribex.mobile.domain.interactor.ixdador.product.serial.SerialEpisodeNavigator
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime
import pl.draribex.mobile.domain.model.player.PlaybackType
import app.playback.model.PlayerEvent
import app.catalog.Product
import app.catalog2.Serial
import unnamed.RangeUtils

class PlaybackConfigProvider : KoinComponent {

    /**
     * When channelId is not -123, the config plays that channel as OTT_LIVE. Otherwise
     * playbackOffset, converted to Int, becomes the id with DVB_LIVE. Example: channelId 7 gives
     * Config(7, OTT_LIVE, ...), and channelId -123 with playbackOffset 15 gives Config(15,
     * DVB_LIVE, ..., 15). In both cases playbackOffset is also passed as the last argument.
     */
    fun buildLiveConfig(programme: Programme2): PlayerEvent {
        val config = PlayerEvent.Config(
            if (programme.channelId != -123) programme.channelId else programme.playbackOffset.toInt(),
            if (programme.channelId != -123) Product.ProductType.OTT_LIVE else Product.ProductType.DVB_LIVE,
            MediaType.VIDEO,
            PlaybackType.LIVE,
            programme.playbackOffset
        )
        return config
    }

    /**
     * Uses the item's own id and type with no offset.
     */
    private fun buildDefaultConfig(playableItem: MediaItem, mediaType: MediaType, videoType: PlaybackType): PlayerEvent {
        return PlayerEvent.Config(
            playableItem.id,
            playableItem.type,
            mediaType,
            videoType
        )
    }

    fun getPlaybackConfigForProgramme(playableItem: Programme2): PlayerEvent {
        // Read once so every branch compares against the same instant.
        val serverTime = ServerTime.serverDateTime
        // Branches are tried in order and the first match wins. So a programme with a trailer
        // whose start time has passed is returned as an event programme before any range or
        // catch-up check.
        return when {
            playableItem.trailerAvailable && serverTime.isAfter(playableItem.sinceTime) -> {
                PlayerEvent.EventProgramme(
                    playableItem.id,
                    playableItem.type
                )
            }
            serverTime.isAfter(playableItem.sinceTime) -> {
                PlayerEvent.Error(NetworkException.offlineError())
            }
            RangeUtils.isInRange(
                serverTime,
                playableItem.sinceTime,
                playableItem.tillTime
            ) -> {
                // A live config needs playbackOffset other than -100 or channelId other than -123;
                // with both at those values the item is reported as not found.
                if (playableItem.playbackOffset != -100L || playableItem.channelId != -123) {
                    buildLiveConfig(playableItem)
                } else {
                    PlayerEvent.Error(
                        NetworkException(
                            errorType = NetworkException.ErrorType.ITEM_NOT_FOUND
                        )
                    )
                }
            }
            // Catch-up is offered only when catchupDays is not -123; its media type comes from
            // toPlaybackSource.
            playableItem.catchupTill.isBefore(serverTime) -> {
                if (playableItem.catchupDays != -123) {
                    PlayerEvent.Config(
                        playableItem.id,
                        playableItem.type,
                        playableItem.toPlaybackSource(),
                        PlaybackType.CATCHUP
                    )
                } else {
                    PlayerEvent.Error(
                        NetworkException(
                            errorType = NetworkException.ErrorType.ITEM_NOT_FOUND
                        )
                    )
                }
            }
            else -> {
                // Reached when no earlier branch matched.
                PlayerEvent.Error(NetworkException.futureItem())
            }
        }
    }

    fun getVideoPlaybackBundle(playableItem: MediaItem, mediaType: MediaType, videoType: PlaybackType): Single<PlayerEvent> {
        return if (playableItem is Programme2) {
            // Computed eagerly at call time, not on subscription.
            Single.just(getPlaybackConfigForProgramme(playableItem))
        } else if (playableItem is Serial && videoType == PlaybackType.MOVIE) {
            // The coroutine starts on subscription, and the navigator is fetched inside it. A null
            // next episode fails the Single with ITEM_NOT_FOUND, and map builds a MOVIE config
            // from the episode found. A Serial with any other videoType falls through to the
            // default config.
            rxSingle {
                val navigator = getKoin().get<SerialEpisodeNavigator>()
                navigator.findNextEpisode(playableItem.id)
                    ?: throw NetworkException(errorType = NetworkException.ErrorType.ITEM_NOT_FOUND)
            }.map { episode ->
                PlayerEvent.Config(
                    episode.id,
                    episode.type,
                    MediaType.VIDEO,
                    PlaybackType.MOVIE
                )
            }
        } else Single.just(buildDefaultConfig(playableItem, mediaType, videoType))
    }
}

// Catch-up of a programme is played from its video stream.
private fun Programme2.toPlaybackSource(): MediaType = MediaType.VIDEO
