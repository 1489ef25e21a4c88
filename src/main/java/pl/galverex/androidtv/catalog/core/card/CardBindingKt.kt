/*
 * Connects card modifiers to the view bindings of standard, compact, media badge and supporting
 * text cards. Per layout, an add function inflates each ViewModifierElement into a container, an
 * apply function binds each element with the item, and an unbind or hide function releases it, all
 * resolving targets through the matching viewFor function. Each fold seeds Modifier.Default and
 * returns the accumulator unchanged, so it only visits every element in order.
 */
package pl.galverex.androidtv.catalog.core.card

import android.view.View
import app.binding2.CardBadgeBinding
import app.binding2.CardLayoutAltBinding
import app.binding2.CardLayoutBinding
import app.binding2.CardSupportingTextBinding
import app.catalog.models.CatalogItemUiModel2
import app.card.modifier.CardModifier
import app.card.modifier.LayoutModifier
import app.card.modifier.MediaCardModifier
import app.card.modifier.Modifier
import app.card.modifier.ResourceModifierElement
import app.card.modifier.ViewModifierElement

/**
 * Each element is bound to the view viewForCardElement resolves: the middle container for view
 * elements, the id lookup for resource elements. An element of any other type throws, leaving the
 * elements after it unbound.
 */
fun CardModifier.applyCardActions(binding: CardLayoutBinding, item: CatalogItemUiModel2) {
    fold(Modifier.Default) { acc, element ->
        element.bind(binding.viewForCardElement(element), item)
        acc
    }
}

/**
 * Same pass as applyCardActions, resolved against the compact binding.
 */
fun CardModifier.applyCompactCardActions(binding: CardLayoutAltBinding, item: CatalogItemUiModel2) {
    fold(Modifier.Default) { acc, element ->
        element.bind(binding.viewForCompactCardElement(element), item)
        acc
    }
}

/**
 * Setting VISIBLE before binding undoes the INVISIBLE that hideMediaCardViews leaves on a reused
 * binding.
 */
fun MediaCardModifier.applyMediaCardActions(binding: CardBadgeBinding, item: CatalogItemUiModel2) {
    fold(Modifier.Default) { acc, element ->
        element.bind(
            binding.viewForMediaCardElement(element).also {
                it.visibility = View.VISIBLE
            },
            item,
        )
        acc
    }
}

/**
 * Forcing VISIBLE restores views that hideSupportingTextViews made INVISIBLE, or GONE for the
 * start image.
 */
fun LayoutModifier.applySupportingTextActions(binding: CardSupportingTextBinding, item: CatalogItemUiModel2) {
    fold(Modifier.Default) { acc, element ->
        element.bind(
            binding.viewForSupportingTextElement(element).also {
                it.visibility = View.VISIBLE
            },
            item,
        )
        acc
    }
}

// Resolves the view a modifier element applies to.
fun CardLayoutBinding.viewForCardElement(element: Modifier.ModifierElement<View, CatalogItemUiModel2>): View =
    when (element) {
        is ViewModifierElement -> middle
        is ResourceModifierElement -> root.findViewById(element.id)
        else -> throw Exception("Unsupported Modifier.Element: $element")
    }

fun CardLayoutAltBinding.viewForCompactCardElement(element: Modifier.ModifierElement<View, CatalogItemUiModel2>): View =
    when (element) {
        is ViewModifierElement -> middle
        is ResourceModifierElement -> root.findViewById(element.id)
        else -> throw Exception("Unsupported Modifier.Element: $element")
    }

/**
 * View elements resolve to container, the same view addMediaCardViews inflates into; resource ids
 * go through findMediaCardView.
 */
fun CardBadgeBinding.viewForMediaCardElement(element: Modifier.ModifierElement<View, CatalogItemUiModel2>): View =
    when (element) {
        is ViewModifierElement -> container
        is ResourceModifierElement -> findMediaCardView(element.id)
        else -> throw Exception("Unsupported Modifier.Element: $element")
    }

/**
 * Here view elements resolve to root itself, so hiding one hides the whole supporting text layout.
 */
fun CardSupportingTextBinding.viewForSupportingTextElement(element: Modifier.ModifierElement<View, CatalogItemUiModel2>): View =
    when (element) {
        is ViewModifierElement -> root
        is ResourceModifierElement -> findSupportingTextView(element.id)
        else -> throw Exception("Unsupported Modifier.Element: $element")
    }

// Known ids map to the binding's views, others are looked up in the layout.
fun CardBadgeBinding.findMediaCardView(id: Int): View =
    when (id) {
        // Known ids return binding fields directly, e.g. an element with CatalogCardIds.image gets
        // shimmerImage rather than a view found by id.
        CatalogCardIds.badge -> badge
        CatalogCardIds.image -> shimmerImage
        CatalogCardIds.progress -> progress
        else -> root.findViewById(id)
    }

fun CardSupportingTextBinding.findSupportingTextView(id: Int): View =
    when (id) {
        SupportingTextIds.supportingTextRoot -> root
        SupportingTextIds.title -> title
        // The meta id resolves to the subtitle view.
        SupportingTextIds.meta -> subtitle
        SupportingTextIds.startImage -> icon
        else -> root.findViewById(id)
    }

/**
 * Only view elements add anything: one inflated view each, appended to middle in fold order, while
 * resource elements are skipped. Each call appends again, so running it twice on one binding
 * leaves two copies.
 */
fun CardModifier.addCardViews(binding: CardLayoutBinding) {
    fold(Modifier.Default) { acc, element ->
        when (element) {
            is ViewModifierElement -> {
                binding.middle.addView(element.inflate(binding.middle))
            }
            else -> {}
        }
        acc
    }
}

fun CardModifier.addCompactCardViews(binding: CardLayoutAltBinding) {
    fold(Modifier.Default) { acc, element ->
        when (element) {
            is ViewModifierElement -> {
                binding.middle.addView(element.inflate(binding.middle))
            }
            else -> {}
        }
        acc
    }
}

/**
 * Inflated views go into container, which viewForMediaCardElement hands to every view element.
 */
fun MediaCardModifier.addMediaCardViews(binding: CardBadgeBinding) {
    fold(Modifier.Default) { acc, element ->
        when (element) {
            is ViewModifierElement -> {
                binding.container.addView(element.inflate(binding.container))
            }
            else -> {}
        }
        acc
    }
}

fun LayoutModifier.addSupportingTextViews(binding: CardSupportingTextBinding) {
    fold(Modifier.Default) { acc, element ->
        when (element) {
            is ViewModifierElement -> {
                binding.root.addView(element.inflate(binding.root))
            }
            else -> {}
        }
        acc
    }
}

/**
 * Reverses applyCardActions with the same view resolution but leaves visibility unchanged, unlike
 * the hide functions.
 */
fun CardModifier.unbindCardActions(binding: CardLayoutBinding) {
    fold(Modifier.Default) { acc, element ->
        element.unbind(binding.viewForCardElement(element))
        acc
    }
}

fun CardModifier.unbindCompactCardActions(binding: CardLayoutAltBinding) {
    fold(Modifier.Default) { acc, element ->
        element.unbind(binding.viewForCompactCardElement(element))
        acc
    }
}

/**
 * INVISIBLE keeps each view's space, so the card's layout does not shift while hidden.
 */
fun MediaCardModifier.hideMediaCardViews(binding: CardBadgeBinding) {
    fold(Modifier.Default) { acc, element ->
        element.unbind(
            binding.viewForMediaCardElement(element).also {
                it.visibility = View.INVISIBLE
            },
        )
        acc
    }
}

fun LayoutModifier.hideSupportingTextViews(binding: CardSupportingTextBinding) {
    fold(Modifier.Default) { acc, element ->
        element.unbind(
            binding.viewForSupportingTextElement(element).also {
                // The start image gives up its space, the other views keep it
                it.visibility = if (element is ResourceModifierElement && element.id == SupportingTextIds.startImage)
                    View.GONE
                else
                    View.INVISIBLE
            },
        )
        acc
    }
}
