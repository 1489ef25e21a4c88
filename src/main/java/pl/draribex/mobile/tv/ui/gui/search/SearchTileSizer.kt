/*
 * Computes tile widths as a fraction of the section height. Tiles up to the lead position get 0.4
 * of it, so height 300 gives 120. Later tiles use getRatio1(), and the result is truncated to an
 * Int.
 */
package pl.draribex.mobile.tv.ui.gui.search

import app.di5.Dependencies
import config.CatalogSectionConst

// sizes the tiles shown in the search section
class SearchTileSizer(widthRatio: Float, heightRatio: Float) :
    CatalogSectionConst(widthRatio, heightRatio, Dependencies.defaultValue) {

    companion object {
        private const val scaleFactor = 0.4
    }

    override fun cellWidth(leadPosition: Int, position: Int): Int {
        val factor = if (position > leadPosition) {
            getRatio1()
        } else {
            scaleFactor
        }
        return (height * factor).toInt()
    }

}
