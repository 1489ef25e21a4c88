/*
 * A OneLineCard subtype with no members of its own; it passes every argument, including the
 * spacing config, straight to OneLineCard.
 */
package app.card.oneline

import androidx.leanback.widget.ArrayObjectAdapter
import spacing.ItemSpacing

/**
 * Open, so it can be subclassed further.
 */
open class OpenOneLineCard(
    itemCount: Int,
    enabled: Boolean,
    title: String?,
    column: Int,
    start: Int,
    end: Int,
    spacing: Int,
    adapter: ArrayObjectAdapter,
    oneLineUiConfig: ItemSpacing
) : OneLineCard(itemCount, enabled, title, column, start, end, spacing, adapter, oneLineUiConfig)
