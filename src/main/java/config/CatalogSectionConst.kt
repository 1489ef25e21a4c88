/*
 * Every size is computed afresh from the system display metrics on each call, so nothing is cached
 * and results follow the metrics' current values. Subclasses change card sizes by overriding the
 * open ratio or cell functions; the base cell functions ignore their width and height arguments
 * and return a row size from the ratio alone.
 */
package config

import android.content.res.Resources
import section.SectionViewType
import kotlin.math.max
import kotlin.math.min

/**
 * Layout constants of a catalog screen. The preview takes the screen from [topGuidePercent] down
 * for [previewHeightPercent] of its height; the sections use the rest. [numColumns] is the number
 * of columns of the screen's grid. Sizes are in pixels of the current display.
 *
 * A card row is a share of the sections' [height]: getRatio1 for feed rows ([cellWidth]),
 * getRatio2 for carousels ([carouselCellWidth]), getRatio3 for grids ([gridCellWidth]) and getRatio4
 * for lists ([listCellWidth]). The cell functions take the items' aspect (width:height), so a
 * screen can size its cards by aspect instead.
 */
open class CatalogSectionConst(
    val topGuidePercent: Float,
    val previewHeightPercent: Float,
    val numColumns: Int
) {

    /**
     * Resources.getSystem() gives the whole display's metrics, not those of any window or
     * activity.
     */
    private val displayMetrics get() = Resources.getSystem().displayMetrics

    /**
     * SMALL when a preview takes part of the screen above the sections, BIG when they fill it.
     */
    val viewType: SectionViewType
        get() = if (previewHeightPercent > 0f) SectionViewType.SMALL else SectionViewType.BIG

    /**
     * Height left to the sections below the preview.
     */
    val height: Int
        get() = (displayMetrics.heightPixels * (1f - min(topGuidePercent + previewHeightPercent, 1f))).toInt()

    /**
     * Share of [height] one card row takes: two rows under a preview, three on a full screen.
     */
    private val rowShare: Double
        get() = if (viewType == SectionViewType.SMALL) 1.0 / 2 else 1.0 / 3

    /**
     * All four default ratios share rowShare; overriding one changes only its kind of row.
     */
    open fun getRatio1(): Double = rowShare

    open fun getRatio2(): Double = rowShare

    open fun getRatio3(): Double = rowShare

    open fun getRatio4(): Double = rowShare

    open fun cellWidth(width: Int, height: Int): Int = rowSize(getRatio1())

    open fun carouselCellWidth(width: Int, height: Int): Int = rowSize(getRatio2())

    open fun gridCellWidth(width: Int, height: Int): Int = rowSize(getRatio3())

    open fun listCellWidth(width: Int, height: Int): Int = rowSize(getRatio4())

    /**
     * Truncates toward zero; for example a 1080 px high display with topGuidePercent 0.1 and
     * previewHeightPercent 0.4 gives height 540, SMALL, ratio 0.5, so 270 px.
     */
    private fun rowSize(ratio: Double): Int = (height * ratio).toInt()

    fun getAvailableWidth(): Int = displayMetrics.widthPixels

    fun sectionSpacing(): Int = dp(SECTION_SPACING_DP)

    /**
     * A banner spans the available width, less the spacing on both sides.
     */
    fun bannerWidth(): Int = getAvailableWidth() - 2 * sectionSpacing()

    /**
     * Width of a 2:3 poster card of a carousel row.
     */
    fun posterWidth(): Int = carouselCellWidth(2, 3) * 2 / 3

    /**
     * Banners start below the top guide and keep one section spacing below them.
     */
    fun topPadding(): Int = (displayMetrics.heightPixels * topGuidePercent).toInt()

    fun bottomPadding(): Int = sectionSpacing()

    /**
     * How many 16:9 grid cells fit side by side in the available width, at least one.
     */
    fun columnCount(): Int {
        // Width of one 16:9 cell plus its gap; with a 270 px row and density 2 this is 480 + 32 =
        // 512, so a 1920 px width fits 3.
        val cellWidth = gridCellWidth(16, 9) * 16 / 9 + sectionSpacing()
        // Both max calls keep the divisor and the result at least one, even when sizes come out as
        // zero.
        return max(1, getAvailableWidth() / max(1, cellWidth))
    }

    /**
     * True while a cell of [width] leaves room for no more than [columns] cells in [maxWidth].
     */
    fun columnsFit(width: Int, height: Int, maxWidth: Int, columns: Int): Boolean =
        width >= maxWidth / max(1, columns)

    /**
     * True while a cell of [height] is no lower than a grid row for its aspect, so more items may
     * share the width.
     */
    fun itemsFit(width: Int, height: Int, maxWidth: Int, columns: Int): Boolean =
        height >= gridCellWidth(width, height)

    /**
     * Truncates toward zero, so 16 dp at density 2.625 gives 42 px.
     */
    private fun dp(value: Int): Int = (value * displayMetrics.density).toInt()

    private companion object {
        const val SECTION_SPACING_DP = 16
    }
}
