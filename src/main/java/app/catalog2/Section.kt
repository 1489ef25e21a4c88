/*
 * Provides the abstract base for catalog sections: a Product whose type is SECTION and that holds
 * a list of items along with a layout. Only id, title, since, till, items and layoutType can be
 * read from outside. The nested LayoutType and ContentType enums list the layout and content kinds
 * that a section can carry.
 */
package app.catalog2

import app.catalog.Product
import app.catalog.Product.ProductType
import time.Timestamp

/**
 * Subclasses read id, title, since, till, items and layoutType; the other constructor values are
 * private.
 */
abstract class Section(
    override val id: Int,
    override val title: String,
    override val since: Timestamp,
    override val till: Timestamp,
    val items: List<*>,
    val layoutType: LayoutType,
    private val urlApp: String,
    private val contentType: ContentType,
    private val loginRequired: Boolean,
    private val slug: String,
    private val showTileTitle: Boolean,
    private val isAutoplay: Boolean,
    private val hasTrailer: Boolean
) : Product() {

    override val type: ProductType
        get() = ProductType.SECTION

    /**
     * Both enums include NOT_KNOWN, so a switch over either one must handle that value too.
     */
    enum class LayoutType {
        BANNER_WITH_BULLETS,
        ONE_LINE,
        TWO_LINES,
        TWO_LINES_WITH_LOGO,
        LIVE,
        LOGO,
        COLLECTION,
        BILLBOARD,
        EPG,
        EPG_FILTER,
        EPG_SIMPLE,
        EPG_FULL,
        ALL_PRODUCTS,
        GRID,

        NOT_KNOWN,
    }

    enum class ContentType {
        STATIC,
        ALGORITHMIC,
        SUBSCRIBER_FAVORITE,
        SUBSCRIBER_WATCHED,
        RECOMMENDATION,
        RECOMMENDATION_EDGE,
        CATALOG,
        SUBSCRIBER_RECORDING,
        NOT_DEFINED,
        NOT_KNOWN
    }
}
