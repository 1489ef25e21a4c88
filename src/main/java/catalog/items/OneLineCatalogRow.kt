package catalog.items

import androidx.leanback.widget.ArrayObjectAdapter
import app.card.oneline.OneLineCard
import spacing.ItemSpacing

/**
 * Orientation is taken from the spacing config, so layout direction and spacing cannot disagree.
 */
class OneLineCatalogRow(
    itemId: Int,
    isSelectionEnabled: Boolean,
    title: String?,
    listenerId: Int,
    itemViewType: Int,
    id: Int,
    adapter: ArrayObjectAdapter,
    oneLineUiConfig: ItemSpacing
) : OneLineCard(
    itemId = itemId,
    isSelectionEnabled = isSelectionEnabled,
    title = title,
    listenerId = listenerId,
    itemViewType = itemViewType,
    id = id,
    orientation = oneLineUiConfig.orientation,
    adapter = adapter,
    spacing = oneLineUiConfig
)
