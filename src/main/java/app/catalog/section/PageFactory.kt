/*
 * Default PageLayoutFactory: builds a CatalogSectionConst from the three values as given, so row
 * sizes stay at their defaults.
 */
package app.catalog.section

import app.di5.PageLayoutFactory
import config.CatalogSectionConst

/**
 * The default page layout: the constants as given, with the default row sizes.
 */
class PageFactory : PageLayoutFactory {
    override fun create(topGuidePercent: Float, previewHeightPercent: Float, numColumns: Int): CatalogSectionConst =
        CatalogSectionConst(topGuidePercent, previewHeightPercent, numColumns)
}
