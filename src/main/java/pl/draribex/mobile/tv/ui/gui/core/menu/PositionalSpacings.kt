/*
 * Appends spacing entries sized from the space left after existing entries and per-item gaps; each
 * call returns a new list, so chained calls subtract earlier entries.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

internal fun List<PositionalSpacingDecoration.PositionalSpacing>.appendSpacing(
    itemCount: Int,
    itemPosition: Int,
    gap: Int,
    totalSize: Int
): List<PositionalSpacingDecoration.PositionalSpacing> {
    val takenSpace = sumOf { it.spacingPx }

    val currentRowCount = itemCount - itemPosition
    // previousRowCount always equals itemPosition, so the two gap terms below add up to itemCount
    // * gap.
    val previousRowCount = itemCount - currentRowCount

    // Example: totalSize 1000, existing 100, itemCount 5, gap 100 gives 400; the result goes
    // negative when space is overfilled.
    return this + PositionalSpacingDecoration.PositionalSpacing(
        itemPosition,
        totalSize - takenSpace - previousRowCount * gap - gap * currentRowCount
    )
}

// Splits the remaining free space evenly between itemPosition and currentRowCount.
internal fun List<PositionalSpacingDecoration.PositionalSpacing>.appendCenteredSpacing(
    itemCount: Int,
    itemPosition: Int,
    gap: Int,
    totalSize: Int
): List<PositionalSpacingDecoration.PositionalSpacing> {
    val takenSpace = sumOf { it.spacingPx }

    val currentRowCount = itemCount - itemPosition
    val previousRowCount = itemCount - currentRowCount

    val spacing = (totalSize - takenSpace - previousRowCount * gap - gap * currentRowCount) / 2

    // The second entry's position is itemCount - itemPosition; when that equals itemPosition, the
    // decoration reads only the first entry.
    return this +
        PositionalSpacingDecoration.PositionalSpacing(
            itemPosition,
            spacing
        ) +
        PositionalSpacingDecoration.PositionalSpacing(
            currentRowCount,
            spacing
        )
}
