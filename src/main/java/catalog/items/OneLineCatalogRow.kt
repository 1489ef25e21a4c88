/*
 * Maps its own parameter names onto OneLineCard: itemId becomes itemCount, isSelectionEnabled
 * becomes enabled, listenerId becomes column, itemViewType becomes start, id becomes end, and
 * spacing comes from the config's orientation.
 */
package catalog.items

import androidx.leanback.widget.ArrayObjectAdapter
import app.card.oneline.OneLineCard
import spacing.ItemSpacing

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
    itemCount = itemId,
    enabled = isSelectionEnabled,
    title = title,
    column = listenerId,
    start = itemViewType,
    end = id,
    spacing = oneLineUiConfig.orientation,
    adapter = adapter,
    oneLineUiConfig = oneLineUiConfig
)
