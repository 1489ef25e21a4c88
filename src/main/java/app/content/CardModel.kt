/*
 * Section contract for details-screen cards that also state which preview video to play.
 */
package app.content

import app.catalog.models.PreviewType

/**
 * A card of the details screen: a section with its preview kind.
 */
interface CardModel : Section {
    val previewType: PreviewType
}
