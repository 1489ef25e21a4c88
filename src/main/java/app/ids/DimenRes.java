/*
 * Aliases dimension ids from app.ids.R in ASCII order. Values come back in pixels after the unit
 * is applied: getDimension gives a float, getDimensionPixelOffset truncates and
 * getDimensionPixelSize rounds, so 8 dp at density 2 reads as 16.
 */
package app.ids;

/**
 * Dimension resources the code reads.
 */
public abstract class DimenRes {
    /**
     * DIMEN_MARGIN and marginDefault are distinct ids even though both name a margin.
     */
    public static final int DIMEN_MARGIN = R.dimen.dimen_margin;
    public static final int autoplayProgressCornerRadius = R.dimen.autoplay_progress_corner_radius;
    public static final int buttonMargin = R.dimen.button_margin;
    public static final int controlsBottomMargin = R.dimen.controls_bottom_margin;
    public static final int controlsBottomMarginLive = R.dimen.controls_bottom_margin_live;
    public static final int defaultSpacing = R.dimen.default_spacing;
    /**
     * For a value of 0.8 px, getDimensionPixelOffset gives 0 while getDimensionPixelSize gives 1,
     * since it keeps any non-zero size at least one pixel.
     */
    public static final int dividerWidth = R.dimen.divider_width;
    public static final int gridSpacing = R.dimen.grid_spacing;
    public static final int gridTopSpacing = R.dimen.grid_top_spacing;
    public static final int guidelineOffset = R.dimen.guideline_offset;
    public static final int horizontalPadding = R.dimen.horizontal_padding;
    public static final int itemSpacing = R.dimen.item_spacing;
    public static final int keypadOutputCornerRadius = R.dimen.keypad_output_corner_radius;
    public static final int marginBottom = R.dimen.margin_bottom;
    public static final int marginDefault = R.dimen.margin_default;
    /**
     * menuCollapsedWidth and menuExpandedWidth are independent values; nothing here keeps one
     * below the other.
     */
    public static final int menuCollapsedWidth = R.dimen.menu_collapsed_width;
    public static final int menuContentMarginStart = R.dimen.menu_content_margin_start;
    public static final int menuExpandedWidth = R.dimen.menu_expanded_width;
    public static final int menuPaddingBottom = R.dimen.menu_padding_bottom;
    public static final int menuPaddingStart = R.dimen.menu_padding_start;
    public static final int menuPaddingTop = R.dimen.menu_padding_top;
    public static final int menuSpacing = R.dimen.menu_spacing;
    public static final int pageIndicatorWidth = R.dimen.page_indicator_width;
    /**
     * previewMarginRatio, tileScale and widthRatio are read through the same dimen calls; the
     * number they return depends on the unit set in the resource values.
     */
    public static final int previewMarginRatio = R.dimen.preview_margin_ratio;
    public static final int progressCornerRadius = R.dimen.progress_corner_radius;
    public static final int ratingIconSize = R.dimen.rating_icon_size;
    public static final int rowPadding = R.dimen.row_padding;
    public static final int sideMargin = R.dimen.side_margin;
    public static final int tileScale = R.dimen.tile_scale;
    public static final int timeDefaultMinWidth = R.dimen.time_default_min_width;
    public static final int timeRangeMinWidth = R.dimen.time_range_min_width;
    public static final int verticalPadding = R.dimen.vertical_padding;
    public static final int verticalSpacing = R.dimen.vertical_spacing;
    public static final int widthRatio = R.dimen.width_ratio;
}
