package app.model.episode

import app.catalog.ContentItem
import app.catalog.Product

/**
 * A live channel: the catalog item whose programmes make up the EPG.
 */
abstract class BaseProgramme : Product(), ContentItem {
    /** Address of the channel's preview (thumbnail stripes) description. */
    abstract val previewUrl: String
}
