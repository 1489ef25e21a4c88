package app.model.episode

import app.catalog.ContentItem
import app.catalog.Product
import pl.draribex.mobile.domain.interactor.ixdador.server.ServerTime

/**
 * A live channel: the catalog item whose programmes make up the EPG.
 */
abstract class BaseProgramme : Product(), ContentItem {
    /** Address of the channel's preview (thumbnail stripes) description. */
    abstract val previewUrl: String
    override val isRestricted: Boolean get() = rating >= ContentItem.ADULT_RATING
    override val isExpired: Boolean get() = ServerTime.serverDateTime.isAfter(till)
}
