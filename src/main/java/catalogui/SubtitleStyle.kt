package catalogui

import app.catalog.models.CatalogItemType
import content.BaseItem

/**
 * A programme summary tile: only its id, type, title and favourite flag.
 */
class SubtitleStyle(
    override val id: Int,
    override val type: CatalogItemType,
    override val title: String,
    val isFavourite: Boolean
) : BaseItem()
