/*
 * Attaches image loading to a MediaCardModifier chain. loadImages hands ImageBinder to bindImages,
 * which adds a no-op unbind, and bindImagesWithUnbind stores the pair in a ResourceModifierElement
 * keyed by CardIds.IMAGES. On bind, ImageBinder picks a source by the model's kind. Models that
 * are neither a timed item with a channel image nor a VOD item go through loadImageByType, which
 * picks a scale type from the item type.
 */
@file:Suppress("unused")

package pl.galverex.androidtv.catalog.core.card.modifiers.media

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.catalog.content.TimedContentItem
import app.catalog.content.VodContentItem
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.card.modifier.MediaCardModifier
import app.card.modifier.ResourceModifierElement
import pl.galverex.androidtv.catalog.core.card.CardIds
import pl.galverex.androidtv.catalog.ui.ShimmerImageView
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor

fun MediaCardModifier.loadImages(): MediaCardModifier =
    bindImages(bind = ImageBinder::bindImageModel)

fun MediaCardModifier.bindImages(
    bind: (image: ShimmerImageView, model: CatalogItemUiModel2) -> Unit
): MediaCardModifier = bindImagesWithUnbind(bind, NoopImageUnbind::unbindNoop)

fun MediaCardModifier.bindImagesWithUnbind(
    bind: (ShimmerImageView, CatalogItemUiModel2) -> Unit,
    unbind: (ShimmerImageView) -> Unit
): MediaCardModifier {

    return this.combine(
        ResourceModifierElement(
            id = CardIds.IMAGES,
            bind = bind,
            unbind = unbind
        )
    )
}

private object ImageBinder {
    fun bindImageModel(image: ShimmerImageView, model: CatalogItemUiModel2) {
        when {
            // Branches are tried in order, so a TimedContentItem whose channelImage is empty is
            // not loaded here and falls through to the VOD or type-based branch.
            model is TimedContentItem && model.imageUiModel.channelImage.isNotEmpty() -> {
                val url = model.imageUiModel.channelImage

                image.loadImageFor(
                    uri = Uri.parse(url),
                )
            }

            model is VodContentItem -> {
                image.apply {
                    loadImageFor(
                        uri = model.imageUiModel.itemImageUri,
                    )
                    // The drawable is cleared right after loadImageFor is called, so anything shown
                    // synchronously by that call does not stay visible.
                    setImageDrawable(null)
                }
            }

            else -> {
                // No placeholder is passed, so placeholderDrawable stays null.
                loadImageByType(
                    view = image,
                    itemType = model.type,
                    uri = model.imageUiModel.itemImageUri
                )
            }
        }
    }
}

private object NoopImageUnbind {
    @Suppress("UNUSED_PARAMETER")
    fun unbindNoop(image: ShimmerImageView) = Unit
}

private fun loadImageByType(
    view: ShimmerImageView,
    itemType: CatalogItemType?,
    uri: Uri?,
    placeholderDrawable: Drawable? = null
) {
    // Both live types load nothing and just clear the image, and BANNER keeps the image unscaled
    // and centred. Any other type, null included, is cropped to fill the view, so a null type goes
    // to CENTER_CROP.
    when (itemType) {
        CatalogItemType.LIVE, CatalogItemType.DVB_LIVE -> {
            view.setImageDrawable(null)
        }

        CatalogItemType.BANNER -> {
            view.loadImageFor(
                uri = uri,
                placeholderDrawable = placeholderDrawable,
                scaleType = ImageView.ScaleType.CENTER
            )
        }

        else -> {
            view.loadImageFor(
                uri = uri,
                placeholderDrawable = placeholderDrawable,
                scaleType = ImageView.ScaleType.CENTER_CROP
            )
        }
    }
}
