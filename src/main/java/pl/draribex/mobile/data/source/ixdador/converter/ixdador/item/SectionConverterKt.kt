/*
 * Translates service-side enums for item types, section layouts and section content types into
 * their domain counterparts for the section converters in this package. Several service values
 * collapse onto one domain value, so none of these mappings can be reversed. The JvmName
 * annotation fixes the class name under which Java callers see these top-level functions.
 */
@file:JvmName("SectionConverterKt")

package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.catalog.Product
import app.catalog2.Section
import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionContentTypePojo
import pl.draribex.mobile.data.source.ixdador.service.pojo.section.SectionLayoutPojo

/**
 * Most item types map by name. LIVE becomes OTT_LIVE, and both programme kinds share
 * OTT_PROGRAMME. Any constant not listed falls through else to NOT_KNOWN, so a new service type
 * compiles silently and maps to NOT_KNOWN.
 */
fun IxdaDorItemTypePojo.toType(): Product.ProductType {
    return when (this) {
        IxdaDorItemTypePojo.BANNER -> Product.ProductType.BANNER
        IxdaDorItemTypePojo.BUNDLE -> Product.ProductType.BUNDLE
        IxdaDorItemTypePojo.VOD -> Product.ProductType.VOD
        IxdaDorItemTypePojo.EPISODE -> Product.ProductType.EPISODE
        IxdaDorItemTypePojo.LIVE -> Product.ProductType.OTT_LIVE
        IxdaDorItemTypePojo.EPG -> Product.ProductType.EPG
        IxdaDorItemTypePojo.SERIAL -> Product.ProductType.SERIAL
        IxdaDorItemTypePojo.CATCH_UP -> Product.ProductType.CATCH_UP
        IxdaDorItemTypePojo.TIMESHIFT -> Product.ProductType.TIMESHIFT
        IxdaDorItemTypePojo.N_PVR -> Product.ProductType.N_PVR
        IxdaDorItemTypePojo.VIDEO_SESSION_LIMIT -> Product.ProductType.VIDEO_SESSION_LIMIT
        IxdaDorItemTypePojo.LIVE_EPG_PROGRAMME,
        IxdaDorItemTypePojo.PROGRAMME,
        -> Product.ProductType.OTT_PROGRAMME
        IxdaDorItemTypePojo.SEASON -> Product.ProductType.SEASON
        else -> Product.ProductType.NOT_KNOWN
    }
}

/**
 * This when has no else and is used as the return value, so it must name every SectionLayoutPojo
 * constant. A new layout constant breaks compilation until it is mapped here.
 */
fun SectionLayoutPojo.toType(): Section.LayoutType {
    return when (this) {
        SectionLayoutPojo.LOGO -> Section.LayoutType.LOGO
        // Hero and all banner variants reduce to BANNER_WITH_BULLETS, so the domain cannot tell a
        // plain banner from one with bullets or a player.
        SectionLayoutPojo.HERO,
        SectionLayoutPojo.BANNER,
        SectionLayoutPojo.BANNER_WITH_BULLETS,
        SectionLayoutPojo.BANNER_WITH_BULLETS_AND_PLAYER,
        -> Section.LayoutType.BANNER_WITH_BULLETS
        // CATALOG and ONE_LINE_VERTICAL render as COLLECTION, the same result as the COLLECTION
        // layout further down.
        SectionLayoutPojo.CATALOG,
        SectionLayoutPojo.ONE_LINE_VERTICAL,
        -> Section.LayoutType.COLLECTION
        // All six single-row variants, including the circle sizes, details and top rows, reduce to
        // one ONE_LINE type.
        SectionLayoutPojo.ONE_LINE_CIRCLE,
        SectionLayoutPojo.ONE_LINE_LARGE_CIRCLE,
        SectionLayoutPojo.ONE_LINE_SMALL_CIRCLE,
        SectionLayoutPojo.ONE_LINE,
        SectionLayoutPojo.ONE_LINE_WITH_DETAILS,
        SectionLayoutPojo.ONE_LINE_TOP,
        -> Section.LayoutType.ONE_LINE
        SectionLayoutPojo.TWO_LINES -> Section.LayoutType.TWO_LINES
        SectionLayoutPojo.TWO_LINES_WITH_LOGO -> Section.LayoutType.TWO_LINES_WITH_LOGO
        SectionLayoutPojo.LIVE -> Section.LayoutType.LIVE
        SectionLayoutPojo.COLLECTION -> Section.LayoutType.COLLECTION
        SectionLayoutPojo.BILLBOARD -> Section.LayoutType.BILLBOARD
        SectionLayoutPojo.EPG -> Section.LayoutType.EPG
        SectionLayoutPojo.EPG_FILTER -> Section.LayoutType.EPG_FILTER
        SectionLayoutPojo.EPG_SIMPLE -> Section.LayoutType.EPG_SIMPLE
        SectionLayoutPojo.EPG_FULL -> Section.LayoutType.EPG_FULL
        SectionLayoutPojo.GRID,
        SectionLayoutPojo.GRID_WITH_DETAILS,
        -> Section.LayoutType.GRID
        // Undefined and unrecognised layouts both end as NOT_KNOWN, whereas content types keep
        // NOT_DEFINED separate.
        SectionLayoutPojo.NOT_DEFINED,
        SectionLayoutPojo.NOT_KNOWN,
        -> Section.LayoutType.NOT_KNOWN
    }
}

/**
 * Like the layout mapping, this has no else, so it stays exhaustive over the service enum. The
 * spelling changes from FAVOURITE to FAVORITE on the domain side.
 */
fun SectionContentTypePojo.toType(): Section.ContentType {
    return when (this) {
        SectionContentTypePojo.NOT_DEFINED -> Section.ContentType.NOT_DEFINED
        SectionContentTypePojo.NOT_KNOWN -> Section.ContentType.NOT_KNOWN
        SectionContentTypePojo.ALGORITHMIC -> Section.ContentType.ALGORITHMIC
        SectionContentTypePojo.STATIC -> Section.ContentType.STATIC
        SectionContentTypePojo.SUBSCRIBER_FAVOURITE -> Section.ContentType.SUBSCRIBER_FAVORITE
        SectionContentTypePojo.SUBSCRIBER_WATCHED -> Section.ContentType.SUBSCRIBER_WATCHED
        SectionContentTypePojo.RECOMMENDATION -> Section.ContentType.RECOMMENDATION
        SectionContentTypePojo.RECOMMENDATION_EDGE -> Section.ContentType.RECOMMENDATION_EDGE
        SectionContentTypePojo.CATALOG -> Section.ContentType.CATALOG
        // Subscriber recordings have no domain content type of their own and are grouped with
        // CATALOG.
        SectionContentTypePojo.SUBSCRIBER_RECORDING -> Section.ContentType.CATALOG
    }
}
