/*
 * Supplies the section layout with its spacing and carousel cell widths; the two widths are fixed
 * dp sizes converted to pixels once, when the companion object is first used.
 */
package pl.draribex.mobile.tv.ui.gui.sections

import app.di5.Dependencies
import config.CatalogSectionConst
import util.dpToPx

internal class SectionItemSpacing(horizontalSpacing: Float, verticalSpacing: Float) :
  CatalogSectionConst(horizontalSpacing, verticalSpacing, Dependencies.defaultValue) {
  /**
   * Positions below defaultConfigPosition get the large width: with defaultConfigPosition 2,
   * positions 0 and 1 are largeSize and positions 2 onward are smallSize.
   */
  override fun carouselCellWidth(position: Int, defaultConfigPosition: Int): Int =
    if (defaultConfigPosition > position) largeSize else smallSize

  companion object {
    private val smallSize = 117.dpToPx()
    private val largeSize = 172.dpToPx()
  }
}
