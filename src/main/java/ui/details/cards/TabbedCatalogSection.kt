/*
 * Card model for a section with tabs. Only items decide emptiness, so a section that has tabs but
 * no items counts as empty.
 */
package ui.details.cards

import app.catalog.models.PreviewType
import app.content.CardModel

abstract class TabbedCatalogSection(
    val selectedTab: Int,
    val selectedItem: Int,
    val title: String?,
    private val items: List<*>,
    val tabs: List<*>,
    private val expanded: Boolean?,
    override val previewType: PreviewType
) : CardModel {


    override fun isEmpty(): Boolean = items.isEmpty()

}
