/*
 * Picks a catalog cell width in pixels from page and pageSize, on top of the constants passed to
 * CatalogSectionConst.
 */
package pl.draribex.mobile.tv.ui.gui.details.catalog

import util.dpToPx
import config.CatalogSectionConst
import app.di5.Dependencies

internal class CatalogGridLayout(width: Float, height: Float) : CatalogSectionConst(
    width,
    height,
    Dependencies.defaultValue,
) {
    override fun carouselCellWidth(page: Int, pageSize: Int): Int {
        return when {
            // Checked first because page 1 with pageSize 1 would otherwise fall through to the
            // small size; page 2, pageSize 3 gives the large one.
            page == 1 && pageSize == 1 -> 200.dpToPx()
            pageSize > page -> largeCellSize
            else -> smallCellSize
        }
    }

    companion object {
        private var smallCellSize = 117.dpToPx()
        private var largeCellSize = 172.dpToPx()
    }
}
