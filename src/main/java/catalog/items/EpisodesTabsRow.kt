package catalog.items

import androidx.leanback.widget.ArrayObjectAdapter
import app.catalog.models.CatalogItemUiModel
import spacing.TabItemSpacing
import ui.details.cards.DetailCardSection

/**
 * Every episodes section requests a minimum span of 16 columns by 9 rows, whatever the episode
 * count.
 */
class EpisodesTabsRow(
    sectionId: Int,
    singleLine: Boolean,
    title: String?,
    rowCount: Int,
    adapter: ArrayObjectAdapter,
    tabsAdapter: ArrayObjectAdapter,
    val episodesList: List<CatalogItemUiModel>,
    oneLineTabSectionUiConfig: TabItemSpacing
) : DetailCardSection(
    sectionId = sectionId,
    singleLine = singleLine,
    title = title,
    rowCount = rowCount,
    minColumnSpan = 16,
    minRowSpan = 9,
    itemsAdapter = adapter,
    tabsAdapter = tabsAdapter,
    spacing = oneLineTabSectionUiConfig
)
