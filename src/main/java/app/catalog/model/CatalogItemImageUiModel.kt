/*
 * Image model for a catalog item that carries item, preview and channel images, while the logo and
 * 16:9 cover are always empty strings.
 */
package app.catalog.model

import android.net.Uri

class CatalogItemImageUiModel(
    override val itemImageUri: Uri,
    override val previewImageUri: Uri,
    override val channelImage: String,
) : ImageUiModel {

    override val logo: String
        get() = ""

    override val imageCover16x9: String
        get() = ""


    override fun toString(): String {
        return "CatalogItemImageUiModel(itemImageUri=$itemImageUri, previewImageUri=$previewImageUri, channelImage='$channelImage')"
    }
}
