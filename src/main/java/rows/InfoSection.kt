package rows

import androidx.leanback.widget.ArrayObjectAdapter
import app.card.oneline.OneLineCard
import spacing.ItemSpacing

/**
 * A titled row of items shown as a list; adds nothing of its own to OneLineCard.
 */
class InfoSection(
    itemCount: Int,
    enabled: Boolean,
    title: String?,
    column: Int,
    start: Int,
    end: Int,
    spacing: Int,
    adapter: ArrayObjectAdapter,
    oneLineUiConfig: ItemSpacing,
) : OneLineCard(itemCount, enabled, title, column, start, end, spacing, adapter, oneLineUiConfig)
