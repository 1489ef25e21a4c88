package app.content

import app.catalog.models.PreviewType

/**
 * A card of the details screen: its preview kind and whether it has anything to show.
 */
interface CardModel {
    val previewType: PreviewType
    val isEmpty: Boolean
}
