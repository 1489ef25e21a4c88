/*
 * A tabbed section for a series: the selected season becomes the selected tab and the season title
 * becomes the section title. episodesList is kept beside the items passed to the base class.
 */
package ui.details.cards

import app.catalog.models.PreviewType

class EpisodesSection(
    selectedSeasonIndex: Int,
    selectedItem: Int,
    seasonTitle: String?,
    items: List<*>,
    tabs: List<*>,
    expanded: Boolean?,
    previewType: PreviewType,
    val episodesList: List<*>
) : TabbedCatalogSection(
    selectedTab = selectedSeasonIndex,
    selectedItem = selectedItem,
    title = seasonTitle,
    items = items,
    tabs = tabs,
    expanded = expanded,
    previewType = previewType
)
