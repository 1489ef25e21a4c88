/*
 * Holds as constants the R ids of the section screens' spacing dimensions and layout; a dimension
 * id must still be resolved to pixels, for example with getDimensionPixelSize.
 */
package res;

/**
 * Dimensions and the layout of the section screens.
 */
public abstract class SectionRes {
    public static final int descriptionPadding = R.dimen.description_padding;
    public static final int gridEdgeSpacing = R.dimen.grid_edge_spacing;
    public static final int gridItemSpacing = R.dimen.grid_item_spacing;
    public static final int rowPaddingStart = R.dimen.row_padding_start;
    public static final int sectionStartMargin = R.dimen.section_start_margin;
    public static final int sectionsLayout = R.layout.sections_layout;
}
