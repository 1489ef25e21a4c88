/*
 * Image model that holds all five image values as passed in; empty() builds one with Uri.EMPTY for
 * both URIs and empty strings for the other three.
 */
package app.catalog.model

import android.net.Uri

class ImageUiModelFactory(
    override val itemImageUri: Uri,
    override val previewImageUri: Uri,
    override val channelImage: String,
    override val logo: String,
    override val imageCover16x9: String,
) : ImageUiModel {

    override fun toString(): String {
        return "ImageUiModel(itemImageUri=$itemImageUri, previewImageUri=$previewImageUri, channelImage='$channelImage', logo='$logo', imageCover16x9='$imageCover16x9')"
    }

    companion object {
        fun empty() = ImageUiModelFactory(Uri.EMPTY, Uri.EMPTY, "", "", "")
    }
}
