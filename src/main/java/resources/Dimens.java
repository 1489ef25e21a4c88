/*
 * Holds the R ids of the grid, season row and tile spacing dimensions; each must be resolved to
 * pixels before layout.
 */
package resources;

/**
 * Dimension resources.
 */
public abstract class Dimens {
    public static final int gridItemSpacing = R.dimen.grid_item_spacing;
    public static final int seasonRowSpacing = R.dimen.season_row_spacing;
    public static final int tileMarginBottom = R.dimen.tile_margin_bottom;
    public static final int tileMarginStart = R.dimen.tile_margin_start;
}
