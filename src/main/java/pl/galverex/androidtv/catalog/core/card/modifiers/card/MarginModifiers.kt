package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.core.view.updatePaddingRelative
import app.card.modifier.CardModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.CardTypes

/** Runs [bind] on the margin layer, with a no-op unbind. */
fun CardModifier.withBind(
    bind: (ViewGroup, CatalogItemUiModel2) -> Unit,
): CardModifier = withBindUnbind(bind = bind, unbind = MarginUnbindNoOp::doNothing)

/** Lower-level form exposing both bind and unbind actions on the margin layer. */
fun CardModifier.withBindUnbind(
    bind: (ViewGroup, CatalogItemUiModel2) -> Unit,
    unbind: (ViewGroup) -> Unit,
): CardModifier = combine(
    ResourceModifierElement(
        id = CardTypes.getMarginResId(),
        bind = bind,
        unbind = unbind,
    ),
)

/**
 * Sets per-edge margin dimensions on the card. Any `null` argument is left as-is.
 * Values are dimen-resource IDs, not literal pixels.
 */
fun CardModifier.withMargins(
    @DimenRes left: Int? = null,
    @DimenRes top: Int? = null,
    @DimenRes right: Int? = null,
    @DimenRes bottom: Int? = null,
): CardModifier = withBind { container, _ ->
    val params = container.layoutParams as ViewGroup.MarginLayoutParams
    // Each edge is set through setMargins with the other three read back from params, so only that
    // edge changes and a null argument keeps its current value.
    left?.let { params.setMargins(container.resources.getDimensionPixelSize(it), params.topMargin, params.rightMargin, params.bottomMargin) }
    top?.let { params.setMargins(params.leftMargin, container.resources.getDimensionPixelSize(it), params.rightMargin, params.bottomMargin) }
    right?.let { params.setMargins(params.leftMargin, params.topMargin, container.resources.getDimensionPixelSize(it), params.bottomMargin) }
    // Edges are applied left, top, right, bottom; since each call reads the current values, the
    // order does not change the result.
    bottom?.let { params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, container.resources.getDimensionPixelSize(it)) }
}

/** Sets the card's bottom padding from a dimen resource. */
fun CardModifier.withPadding(
    @DimenRes paddingBottom: Int,
): CardModifier = withBind { container, _ ->
    container.updatePaddingRelative(bottom = container.resources.getDimensionPixelSize(paddingBottom))
}

/** Sets the card's width and its start and end margins from dimen resources. */
fun CardModifier.withSize(
    @DimenRes width: Int,
    @DimenRes margin: Int,
): CardModifier = withBind { container, _ ->
    val params = container.layoutParams as ViewGroup.MarginLayoutParams
    params.width = container.resources.getDimensionPixelSize(width)
    params.marginStart = container.resources.getDimensionPixelSize(margin)
    params.marginEnd = container.resources.getDimensionPixelSize(margin)
    container.layoutParams = params
}
