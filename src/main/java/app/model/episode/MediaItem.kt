/*
 * Gives the player one view of very different items, so it can read id, type, title and rating
 * without knowing which kind it holds.
 */
package app.model.episode

import app.catalog.Product.ProductType

/**
 * Anything the player can be handed: a catalog item, a programme, a live channel.
 */
interface MediaItem {
    val id: Int
    val type: ProductType
    val title: String

    /** Age rating; a negative value means there is none. */
    val rating: Int

    /**
     * Where the item's stream is served from; a programme served from IVI has no playback mode the
     * app can determine.
     */
    enum class StreamLocation {
        DEFAULT,
        IVI,
        DIGITAL_SYNDICATION
    }
}
