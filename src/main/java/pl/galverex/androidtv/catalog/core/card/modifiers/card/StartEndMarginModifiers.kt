package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.updateMarginsRelative
import app.card.modifier.CardModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.CardTypes

/** Runs [bind] on the start/end margin layer, with a no-op unbind. */
fun CardModifier.withStartEndBind(
    bind: (ViewGroup, CatalogItemUiModel2) -> Unit,
): CardModifier = withStartEndBindUnbind(bind = bind, unbind = StartEndUnbindNoOp::doNothing)

/** Lower-level form exposing both bind and unbind actions on the start/end margin layer. */
fun CardModifier.withStartEndBindUnbind(
    bind: (ViewGroup, CatalogItemUiModel2) -> Unit,
    unbind: (ViewGroup) -> Unit,
): CardModifier = combine(
    ResourceModifierElement(
        id = CardTypes.getStartEndResId(),
        bind = bind,
        unbind = unbind,
    ),
)

/**
 * Sets per-edge start/end margin dimensions on the card. `start`/`end` translate to
 * left/right under an LTR layout direction and to right/left under RTL. `null` arguments
 * leave the corresponding edge untouched. Values are dimen-resource IDs.
 */
fun CardModifier.withStartEndMargins(
    @DimenRes start: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes end: Int? = null,
    @DimenRes bottom: Int? = null,
): CardModifier = withStartEndBind { container, _ ->
    val params = container.layoutParams as ViewGroup.MarginLayoutParams
    // Setting marginStart or marginEnd makes the relative values win over left and right once the
    // layout direction is resolved.
    start?.let { params.marginStart = container.resources.getDimensionPixelSize(it) }
    // updateMarginsRelative leaves any edge without an argument at its current value, so only top
    // changes here.
    top?.let {
        params.updateMarginsRelative(
            top = container.resources.getDimensionPixelSize(it),
        )
    }
    // Applied after start, so both relative edges are set before bottom is touched.
    end?.let { params.marginEnd = container.resources.getDimensionPixelSize(it) }
    bottom?.let {
        params.updateMarginsRelative(
            bottom = container.resources.getDimensionPixelSize(it),
        )
    }
}
