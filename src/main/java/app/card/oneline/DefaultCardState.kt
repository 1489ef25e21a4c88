/*
 * An open CardState subtype with no members of its own; every argument goes straight to CardState.
 */
package app.card.oneline

import androidx.leanback.widget.ArrayObjectAdapter

/**
 * Open, so it can be extended further.
 */
open class DefaultCardState(
    itemCount: Int,
    enabled: Boolean,
    title: String?,
    column: Int,
    start: Int,
    end: Int,
    spacing: Int,
    adapter: ArrayObjectAdapter
) : CardState(itemCount, enabled, title, column, start, end, spacing, adapter)
