/*
 * Text part of a preview: setItem fills it from one catalog item, and clear empties it.
 */
package app.cardview

import app.catalog.models.CatalogItemUiModel2

/**
 * The text part of a preview: title (or title image), metadata and lead of the shown item.
 */
interface MediaDescriptionView {
    fun clear()

    fun setItem(item: CatalogItemUiModel2)
}
