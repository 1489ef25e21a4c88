/*
 * Models three kinds of player event as a sealed hierarchy, so a `when` over PlayerEvent can cover
 * every case without an else branch.
 */
package app.playback.model

import android.os.Parcelable
import app.catalog.Product
import app.menu.MediaType
import kotlinx.parcelize.Parcelize
import network.NetworkException
import pl.draribex.mobile.domain.model.player.PlaybackType

sealed class PlayerEvent {
    /**
     * Parcelize generates the Parcelable code from the constructor properties; of the three
     * events, only Config is Parcelable.
     */
    @Parcelize
    data class Config(
        val id: Int,
        val type: Product.ProductType,
        val mediaType: MediaType,
        val videoType: PlaybackType,
        val optionalDvbId: Long = -100L
    ) : PlayerEvent(), Parcelable
    data class EventProgramme(
        val productId: Int,
        val type: Product.ProductType
    ) : PlayerEvent()

    data class Error(
        val exception: NetworkException
    ) : PlayerEvent()
}
