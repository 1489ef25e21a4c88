/*
 * Tells whether a catalog item type is one of seven fixed feature types; any other value,
 * including a newly added enum entry, yields false.
 */
package pl.draribex.mobile.tv.ui.gui.bundles

import app.catalog.models.CatalogItemType

fun CatalogItemType.isBundleFeature() : Boolean {
    return listOf(
        CatalogItemType.CATCH_UP,
        CatalogItemType.TIMESHIFT,
        CatalogItemType.N_PVR,
        CatalogItemType.DOWNLOAD,
        CatalogItemType.NO_ADVERTISING,
        CatalogItemType.VIDEO_SESSION_LIMIT,
        CatalogItemType.MAX_BITRATE
    ).contains(this)
}
