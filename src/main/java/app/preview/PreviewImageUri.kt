/*
 * Reads previewImageUri from the programme if it is set, else from the tile, afresh on every call.
 */
package app.preview

import android.net.Uri

/**
 * Picks the image shown for a live channel tile: the preview image of the programme on air once it
 * is loaded, else the channel's own.
 */
object PreviewImageUri {
    fun resolve(item: DvbProgrammeItem): Uri =
        (item.programme ?: item).imageUiModel.previewImageUri
}
