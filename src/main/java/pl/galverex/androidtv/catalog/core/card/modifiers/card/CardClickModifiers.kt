package pl.galverex.androidtv.catalog.core.card.modifiers.card

import android.view.View
import app.card.modifier.CardModifier
import app.card.modifier.ResourceModifierElement
import app.catalog.models.CatalogItemUiModel2
import pl.galverex.androidtv.catalog.core.card.CardTypes

/**
 * Marks the card's clickable view as not focusable.
 */
fun CardModifier.withNotFocusable(): CardModifier =
    applyModifier(DisableFocusAction::disableFocus)

/**
 * Shared by the click and focus modifiers: every action targets the view found by the clickable
 * resource id, and unbind does nothing, so whatever bind set stays on the view after unbind.
 */
private fun CardModifier.applyModifier(
    action: (View, CatalogItemUiModel2) -> Unit,
): CardModifier = combine(
    ResourceModifierElement(
        id = CardTypes.getClickableResId(),
        bind = action,
        unbind = ClickUnbindNoOp::doNothing,
    ),
)

/** Adds an `OnClickListener` to the card's clickable view. */
fun CardModifier.withClickListener(listener: (View, CatalogItemUiModel2) -> Unit): CardModifier =
    applyModifier { viewGroup, model ->
        viewGroup.setOnClickListener { listener(it, model) }
    }

/**
 * Adds a focus-change listener to the card. When [workaround] is `true`, the listener
 * set before is kept and invoked first, then [listener].
 */
fun CardModifier.withFocusListener(
    workaround: Boolean = true,
    listener: (View, Boolean, CatalogItemUiModel2) -> Unit,
): CardModifier = applyModifier { viewGroup, catalogItemUiModel ->
    // On a recycled view the listener set by an earlier bind is replaced, not chained: the one it
    // kept is kept again, so no earlier item's listener runs.
    val current = viewGroup.onFocusChangeListener
    val originListener = if (workaround) (current as? KeptFocusListener)?.origin ?: current else null
    // Replaces any earlier focus listener; with workaround false the earlier one is dropped rather
    // than chained.
    viewGroup.onFocusChangeListener = KeptFocusListener(originListener) { v, hasFocus ->
        // Runs after the kept listener, so it sees any state that listener changed.
        listener(v, hasFocus, catalogItemUiModel)
    }
}

/** The focus listener [withFocusListener] sets: [origin], the listener kept, runs first. */
private class KeptFocusListener(
    val origin: View.OnFocusChangeListener?,
    private val listener: View.OnFocusChangeListener,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        origin?.onFocusChange(v, hasFocus)
        listener.onFocusChange(v, hasFocus)
    }
}

/** Takes the click action off the card's clickable view, so the card no longer reacts to clicks. */
fun CardModifier.removeClickAction(): CardModifier =
    applyModifier { view, _ ->
        view.setOnClickListener(null)
        view.isClickable = false
    }
