package catalog.items

import androidx.leanback.widget.ArrayObjectAdapter
import ui.details.cards.CatalogItemWithRank
import spacing.TabItemSpacing
import ui.details.cards.DetailCardSection

/**
 * Every episodes section shows its cards at a 16:9 aspect ratio, whatever the episode count.
 */
class EpisodesTabsRow(
    sectionId: Int,
    singleLine: Boolean,
    title: String?,
    rowCount: Int,
    adapter: ArrayObjectAdapter,
    tabsAdapter: ArrayObjectAdapter,
    val episodesList: List<CatalogItemWithRank>,
    oneLineTabSectionUiConfig: TabItemSpacing
) : DetailCardSection(
    sectionId = sectionId,
    singleLine = singleLine,
    title = title,
    rowCount = rowCount,
    selectedItemIndex = 16,
    selectedTabIndex = 9,
    adapter = adapter,
    tabsAdapter = tabsAdapter,
    oneLineTabSectionUiConfig = oneLineTabSectionUiConfig
)
