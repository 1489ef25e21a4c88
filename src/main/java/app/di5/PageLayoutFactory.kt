/*
 * As a fun interface, it can be implemented by a lambda taking the same three arguments.
 */
package app.di5

import config.CatalogSectionConst

/**
 * Builds the layout constants of a catalog page from its preview guides and column count.
 */
fun interface PageLayoutFactory {
    fun create(topGuidePercent: Float, previewHeightPercent: Float, numColumns: Int): CatalogSectionConst
}
