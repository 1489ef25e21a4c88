/*
 * Finds how many cells fit along a row by splitting a total length into more and more cells and
 * asking the layout constants whether each resulting size still fits. countFittingItems picks
 * columnsFit or itemsFit, and countFittingItemsWith runs the growing loop. At each step
 * computeCellSize derives a cell height, and computeScaledValue derives a second value from that
 * height, scaled by itemsCount over parent. The two checks are immutable lambdas, and the margin
 * is read from the app resources on every computeCellSize call, so no other state is shared.
 */
package pl.galverex.androidtv.catalog.sections

import config.CatalogSectionConst
import pl.draribex.mobile.res.AppResources
import pl.galverex.androidtv.catalog.DimenRes

/**
 * Both checks share one signature, so countFittingItemsWith can swap between column and item
 * fitting without branching inside the loop.
 */
private val columnFitCheck: (CatalogSectionConst, Int, Int, Int, Int) -> Boolean =
    { catalogSectionConst, cell, value, rows, columns ->
        catalogSectionConst.columnsFit(
            cell,
            value,
            rows,
            columns
        )
    }
/**
 * Same argument order as columnFitCheck: cell height first, then the scaled value, then rows and
 * columns, all passed on to itemsFit unchanged.
 */
private val itemFitCheck: (CatalogSectionConst, Int, Int, Int, Int) -> Boolean =
    { catalogSectionConst, cell, value, rows, columns ->
        catalogSectionConst.itemsFit(
            cell,
            value,
            rows,
            columns
        )
    }

/**
 * Returns the layout constants' available width as it is, with no further computation.
 */
internal fun getMaxRows(catalogSectionConst: CatalogSectionConst): Int =
    catalogSectionConst.getAvailableWidth()

/**
 * Column count exactly as the layout constants give it.
 */
internal fun getColumnCount(catalogSectionConst: CatalogSectionConst): Int =
    catalogSectionConst.columnCount()

internal fun countFittingItems(
    catalogSectionConst: CatalogSectionConst,
    parent: Int,
    itemsCount: Int,
    rows: Int,
    columns: Int
): Int {
    // Picks the column-based fit check when parent exceeds itemsCount, and the item-based check
    // otherwise, including when they are equal.
    return if (parent > itemsCount) {
        countFittingItemsWith(catalogSectionConst, parent, itemsCount, rows, columns, columnFitCheck)
    } else {
        countFittingItemsWith(catalogSectionConst, parent, itemsCount, rows, columns, itemFitCheck)
    }
}

// Raises the item count until the check no longer accepts the resulting cell size.
internal fun countFittingItemsWith(
    catalogSectionConst: CatalogSectionConst,
    parent: Int,
    itemsCount: Int,
    rows: Int,
    columns: Int,
    check: (CatalogSectionConst, Int, Int, Int, Int) -> Boolean
): Int {
    // Starts at 1, so the result is at least 1. If the check rejects the sentinel values on its
    // first call, the loop never runs and 1 is returned.
    var fittingItems = 1
    // Int.MAX_VALUE is a sentinel for "no size computed yet". The first check sees an unbounded
    // row count and height, before any real cell size exists.
    var rowCount = Int.MAX_VALUE
    var rowHeight = Int.MAX_VALUE
    // With rows 1000, parent 16, itemsCount 9 and an 8 px margin, the loop tries 2, 3 and 4 cells
    // with heights 484, 317 and 234 and scaled values 272, 178 and 131, and stops at the first
    // pair the check refuses.
    while (check(
            catalogSectionConst,
            rowHeight,
            rowCount,
            rows,
            columns
        )
    ) {
        // The count grows before the sizes are recomputed. The value returned is therefore the
        // first count whose computed sizes made the check return false.
        fittingItems++
        rowHeight = computeCellSize(rows, fittingItems)
        // The row value is derived from the new cell height, scaled by itemsCount/parent. For
        // example, a 234 px height with parent 16 and itemsCount 9 gives 234 * 9 / 16 = 131.
        rowCount = computeScaledValue(parent, itemsCount, rowHeight)
    }
    return fittingItems
}

/**
 * Multiplies before dividing so integer division drops only the final remainder. For example, 100
 * * 9 / 16 = 56, whereas 9 / 16 would truncate to 0 first. The value is undefined (it throws) when
 * from is 0.
 */
internal fun computeScaledValue(from: Int, to: Int, value: Int): Int = (value * to / from)

/**
 * Integer division, then a margin subtracted on both sides of the cell. For example, 1000 / 4 =
 * 250, and with an 8 px margin the result is 250 - 16 = 234. The result goes negative once rows /
 * fittingItems falls below twice the margin.
 */
internal fun computeCellSize(rows: Int, fittingItems: Int): Int = rows / fittingItems - (AppResources.resources.getDimensionPixelSize(DimenRes.cellMargin) * 2)
