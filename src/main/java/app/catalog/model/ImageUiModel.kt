/*
 * Image contract for catalog tiles, plus two factory functions named like the interface so callers
 * can build one as if calling a constructor. The three-argument form delegates to
 * CatalogItemImageUiModel and the five-argument form to ImageUiModelFactory. Both return only the
 * interface type.
 */
package app.catalog.model

import android.net.Uri

/**
 * Images of a catalog tile: the tile image, the preview image and the image strings (channel
 * image or remote image url, logo, 16:9 cover) that some tiles carry.
 */
interface ImageUiModel {
    val itemImageUri: Uri
    val previewImageUri: Uri
    val channelImage: String
    val logo: String
    val imageCover16x9: String
}

/**
 * A model with the tile image, the preview image and one image url; it has no logo and no cover.
 */
fun ImageUiModel(imageCover: Uri, imagePreview: Uri, imageUrl: String): ImageUiModel =
    CatalogItemImageUiModel(imageCover, imagePreview, imageUrl)

/**
 * A model with every image of a tile.
 */
fun ImageUiModel(
    itemImageUri: Uri,
    previewImageUri: Uri,
    channelImage: String,
    logo: String,
    imageCover16x9: String,
): ImageUiModel = ImageUiModelFactory(itemImageUri, previewImageUri, channelImage, logo, imageCover16x9)
