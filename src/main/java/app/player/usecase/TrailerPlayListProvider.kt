/*
 * Resolves a video's trailer stream URL by requesting a TRAILER playlist for VIDEO media, using
 * the empty session id.
 */
package app.player.usecase

import app.menu.MediaType
import pl.draribex.mobile.domain.model.player.PlaybackType
import pl.draribex.mobile.domain.model.player.VideoSession
import io.reactivex.Single

class TrailerPlayListProvider(
    private val getProductPlayListUseCase: GetProductPlayListUseCase,
) {
    fun loadTrailerUrl(videoId: Int): Single<String> {
        return getProductPlayListUseCase.getPlayList(
            videoId = videoId,
            mediaSourceType = MediaType.VIDEO,
            videoType = PlaybackType.TRAILER,
            videoSessionId = VideoSession.empty.id
        )
        .map {
            // DASH is preferred over MP4. If both URLs are empty, the Single emits an empty string
            // instead of an error.
            when {
                it.dashUrl.isNotEmpty() -> it.dashUrl
                it.mp4Url.isNotEmpty() -> it.mp4Url
                else -> ""
            }
        }
    }
}
