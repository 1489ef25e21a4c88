package app.catalog2

import app.catalog.Product.ProductType
import time.Timestamp

/**
 * Every constructor value is private and none is read here, so subclasses can read only getType
 * and what BaseVideo exposes.
 */
abstract class Section(
    private val id: Int,
    private val title: String,
    private val since: Timestamp,
    private val till: Timestamp,
    private val items: List<*>,
    private val layoutType: LayoutType,
    private val urlApp: String,
    private val contentType: ContentType,
    private val loginRequired: Boolean,
    private val slug: String,
    private val showTileTitle: Boolean,
    private val isAutoplay: Boolean,
    private val hasTrailer: Boolean
) : BaseVideo() {

    override fun getType(): ProductType {
        return ProductType.SECTION
    }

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

        /**
         * NOT_KNOWN is listed apart from the named layouts.
         */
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
        /**
         * NOT_DEFINED and NOT_KNOWN are two separate constants, so code that checks one does not
         * match the other.
         */
        NOT_DEFINED,
        NOT_KNOWN
    }
}
