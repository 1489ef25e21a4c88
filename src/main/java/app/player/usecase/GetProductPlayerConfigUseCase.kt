/*
 * Fetches a product's player config from PlaybackRepo, passing the media type's value and the
 * playback type's enum name.
 */
package app.player.usecase

import app.menu.MediaType
import menu.PlaybackRepo
import pl.draribex.mobile.domain.model.player.PlaybackType

class GetProductPlayerConfigUseCase(
    private val playbackRepo: PlaybackRepo,
) {
    fun getPlayerConfig(
        productId: Int,
        mediaSourceType: MediaType,
        videoType: PlaybackType,
    ) = playbackRepo.getProductPlayerConfig(
        productId,
        mediaSourceType.value,
        videoType.name,
    )
}
