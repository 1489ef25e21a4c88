package common

import app.catalog.Playable

/**
 * Selects the tile image URI for the given aspect ratio.
 */
internal object TileImageSelector {
    fun selectTileImage(tilesAspect: String, item: Playable): String = when (tilesAspect) {
        "1x1" -> item.image1x1Uri
        "3x4" -> item.image3x4Uri
        "16x9" -> item.imageCover16x9Uri
        else -> item.imageArt16x9Uri // fallback default
    }
}
