/*
 * Adds live styling to card modifiers; each function returns the modifier with one more element or
 * inflated view, so the functions chain. isLive counts both LIVE and DVB_LIVE items. The badge and
 * the overlay scrim are shown for such items and set back to GONE on unbind, so a recycled card
 * carries nothing over. withChannelInfo hides the image view, and loads nothing, when channelImage
 * is empty.
 */
package pl.galverex.androidtv.catalog.core.card.modifiers.media

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.card.modifier.MediaCardModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.util.setVisibleOrGone
import com.google.android.material.color.MaterialColors
import pl.galverex.androidtv.catalog.ColorIds
import pl.galverex.androidtv.catalog.R
import pl.galverex.androidtv.catalog.core.card.CatalogCardIds
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor

/**
 * 0x99 is 153 of 255. compositeARGBWithAlpha scales the colour's own alpha by it, so an opaque
 * surface colour ends at 153, about 60% opaque.
 */
private const val LIVE_OVERLAY_ALPHA = 0x99

private val CatalogItemUiModel2.isLive: Boolean
    get() = type == CatalogItemType.LIVE || type == CatalogItemType.DVB_LIVE

/** Card set-up for EPG programmes: image, title and the progress of the programme. */
fun MediaCardModifier.forEpg(): MediaCardModifier =
    loadImages()
        .withTitle()
        .bindDefaultProgress()

/** Card set-up for the "show more" tile. */
fun MediaCardModifier.forShowMore(): MediaCardModifier = addShowMoreView()

/** Loads the channel's logo into the card's image view; nothing is shown when the item has none. */
fun MediaCardModifier.withChannelInfo(): MediaCardModifier =
    combine(
        ResourceModifierElement(
            id = CatalogCardIds.image,
            bind = { view: ImageView, model: CatalogItemUiModel2 ->
                val channelImage = model.imageUiModel.channelImage
                view.setVisibleOrGone(channelImage.isNotEmpty())
                if (channelImage.isNotEmpty()) view.loadImageFor(uri = Uri.parse(channelImage))
            },
            unbind = { view: ImageView -> view.setImageDrawable(null) },
        )
    )

/** Shows the live indicator on live items only. */
fun MediaCardModifier.withLiveBadge(): MediaCardModifier =
    combine(
        ResourceModifierElement(
            id = CatalogCardIds.liveIndicator,
            bind = { view: View, model: CatalogItemUiModel2 -> view.setVisibleOrGone(model.isLive) },
            unbind = { view: View -> view.visibility = View.GONE },
        )
    )

/** Adds a scrim over the card's media that is shown on live items only. */
fun MediaCardModifier.withLiveOverlay(): MediaCardModifier =
    inflateViewsWithBinding(
        inflate = { parent ->
            View(parent.context).apply {
                // bind and unbind look the scrim up by this id, so no other view in the card may
                // carry it.
                id = R.id.card_overlay
                // MATCH_PARENT both ways, so the scrim covers the whole parent it is added to.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                // Resolved once from the parent's theme when the view is inflated, then fixed for
                // this view.
                setBackgroundColor(
                    MaterialColors.compositeARGBWithAlpha(
                        MaterialColors.getColor(parent, ColorIds.surfaceContainerHighest), LIVE_OVERLAY_ALPHA,
                    )
                )
            }
        },
        bind = { parent, model -> parent.findViewById<View>(R.id.card_overlay).setVisibleOrGone(model.isLive) },
        unbind = { parent -> parent.findViewById<View>(R.id.card_overlay).visibility = View.GONE },
    )
