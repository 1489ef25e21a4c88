/*
 * Extends LayoutModifier with three card setups, each returning the receiver chain with steps
 * added. A ResourceModifierElement holds a view id, a bind lambda given view and model, and a
 * lambda given only the view, which withIndicator uses to drop the logo.
 */
package layouts

import android.net.Uri
import android.view.View
import android.widget.ImageView
import app.binding.bindClicks
import app.binding.bindContent
import app.binding.bindWith
import app.card.modifier.LayoutModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemType
import app.catalog.models.CatalogItemUiModel2
import app.catalog.util.setVisibleOrGone
import pl.galverex.androidtv.catalog.core.card.SupportingTextIds
import pl.galverex.androidtv.catalog.utils.binding.loadImageFor

/**
 * Text block of an EPG programme card: the programme title on one line, whatever the section's
 * tile-title setting, and its description below; the block takes no focus or clicks.
 */
fun LayoutModifier.forEpgLayout(): LayoutModifier =
    bindClicks()
        .bindContent()
        .bindWith { view, model ->
            view.text = model.title
            // setLines fixes the view at exactly one line tall, so a longer title is cut rather
            // than wrapped.
            view.setLines(1)
        }

/** Leaves the whole card to the preview image: the text block below it is not shown. */
fun LayoutModifier.withPreviewArea(): LayoutModifier = combine(
    ResourceModifierElement(
        SupportingTextIds.supportingTextRoot,
        { view: View, _: CatalogItemUiModel2 -> view.visibility = View.GONE },
        { _: View -> },
    )
)

/** Marks live items with their channel's logo at the start of the text block; other items show none. */
fun LayoutModifier.withIndicator(): LayoutModifier = combine(
    ResourceModifierElement(
        SupportingTextIds.startImage,
        { view: ImageView, model: CatalogItemUiModel2 ->
            val channelImage = model.imageUiModel.channelImage
            // Both must hold: a LIVE item without a channelImage is hidden, as is an item of any
            // other type that has a logo.
            val shown = model.type in LIVE_TYPES && channelImage.isNotEmpty()
            view.setVisibleOrGone(shown)
            // The image is loaded only when shown, so hidden items start no load.
            if (shown) view.loadImageFor(uri = Uri.parse(channelImage))
        },
        { view: ImageView -> view.setImageDrawable(null) },
    )
)

/**
 * Any type outside these three gets no logo.
 */
private val LIVE_TYPES = setOf(CatalogItemType.LIVE, CatalogItemType.DVB_LIVE, CatalogItemType.OTT_LIVE)
