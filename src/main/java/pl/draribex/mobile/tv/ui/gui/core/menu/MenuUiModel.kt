/*
 * Whole menu state: its entries, the selected entry id, and optional spacing and alignment
 * positions.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

data class MenuUiModel(
    val items: List<MenuItem>,
    val selectedItemId: Int,
    val positionalSpacings: List<PositionalSpacingDecoration.PositionalSpacing>? = null,
    val topBottomAlignPosition: Int? = null,
    val bottomAlignSincePosition: Int? = null
)
