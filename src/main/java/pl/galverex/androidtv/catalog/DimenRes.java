/*
 * Resource ids for the spacing and padding of grids, sections, badges and the guide;
 * EpgRowItemDecoration, for one, turns itemSpacing into pixels with getDimensionPixelSize. Most
 * are R.dimen ids, but a few fields hold other kinds of value and need the matching call.
 */
package pl.galverex.androidtv.catalog;

/**
 * Dimension resources the code reads.
 */
public abstract class DimenRes {
    /**
     * A layout id, not a dimension: it goes to an inflater, not to getDimension.
     */
    public static final int DEFAULT = R.layout.default_grid_fragment;
    public static final int EDGE = R.dimen.edge;
    public static final int GAP = R.dimen.gap;
    public static final int PADDING_HORIZONTAL = R.dimen.padding_horizontal;
    public static final int PADDING_VERTICAL = R.dimen.padding_vertical;
    public static final int SECTION_PADDING = R.dimen.section_padding;
    public static final int badgeCornerRadius = R.dimen.badge_corner_radius;
    public static final int badgePaddingHorizontal = R.dimen.badge_padding_horizontal;
    public static final int badgePaddingVertical = R.dimen.badge_padding_vertical;
    public static final int cardSpacing = R.dimen.card_spacing;
    public static final int cellMargin = R.dimen.cell_margin;
    public static final int defaultSpacing = R.dimen.default_spacing;
    /**
     * A plain count of 1, not a resource id, so use it as it is.
     */
    public static final int defaultSpanCount = 1;
    public static final int extraEdge = R.dimen.extra_edge;
    public static final int extraGap = R.dimen.extra_gap;
    public static final int gridSpacing = R.dimen.grid_spacing;
    public static final int horizontal_padding_bottom_scrolled = R.dimen.horizontal_padding_bottom_scrolled;
    public static final int horizontal_padding_top_scrolled = R.dimen.horizontal_padding_top_scrolled;
    public static final int indicatorEdge = R.dimen.indicator_edge;
    public static final int indicatorGap = R.dimen.indicator_gap;
    /**
     * itemSpacing and item_spacing both point at R.dimen.item_spacing, so a change to that
     * resource changes both.
     */
    public static final int itemSpacing = R.dimen.item_spacing;
    public static final int item_spacing = R.dimen.item_spacing;
    public static final int lastItemSpacing = R.dimen.last_item_spacing;
    public static final int listEdge = R.dimen.list_edge;
    public static final int listGap = R.dimen.list_gap;
    /**
     * loadingSpinnerColor and placeholder_color are colour resources, read with getColor rather
     * than as dimensions.
     */
    public static final int loadingSpinnerColor = R.color.loading_spinner_color;
    public static final int placeholder_color = R.color.placeholder_color;
    public static final int sectionEndPadding = R.dimen.section_end_padding;
    public static final int sectionSpacing = R.dimen.section_spacing;
    public static final int sectionStartPadding = R.dimen.section_start_padding;
    // The guide's half-hour width: the timeline's labels are this far apart and an hour of programmes is twice it.
    public static final int spacing = R.dimen.epg_half_hour_width;
    public static final int tabsLastItemSpacing = R.dimen.tabs_last_item_spacing;
}
