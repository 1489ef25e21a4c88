/*
 * Fetches a product's playlist from PlaybackRepo, passing the media type's value and the playback
 * type's enum name in the form the repo expects.
 */
package app.player.usecase

import app.menu.MediaType
import menu.PlaybackRepo
import pl.draribex.mobile.domain.model.player.PlaybackType

class GetProductPlayListUseCase(
    private val playbackRepo: PlaybackRepo,
) {
    fun getPlayList(
        videoId: Int,
        mediaSourceType: MediaType,
        videoType: PlaybackType,
        videoSessionId: String,
        playlistUrl: String = "",
    ) = playbackRepo.getProductPlayList(
        videoId,
        mediaSourceType.value,
        videoType.name,
        videoSessionId,
    )
}
