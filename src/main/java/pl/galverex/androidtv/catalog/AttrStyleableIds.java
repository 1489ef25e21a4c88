/*
 * Collects the styleable arrays and index constants that custom views use to read their XML
 * attributes. A view passes one int[] to obtainStyledAttributes, then reads each attribute from
 * the returned TypedArray by the matching index. The class is abstract and has only static fields,
 * all taken straight from R.styleable.
 */
package pl.galverex.androidtv.catalog;

/**
 * Styleables of the custom views and their attribute indexes.
 */
public abstract class AttrStyleableIds {
    /**
     * An index such as AspectRatioImageView_axis is a position within the AspectRatioImageView
     * array. It only means something on a TypedArray obtained with that same array; against
     * another view's array it points at some other entry.
     */
    public static final int[] AspectRatioImageView = R.styleable.AspectRatioImageView;
    public static final int AspectRatioImageView_axis = R.styleable.AspectRatioImageView_axis;
    public static final int AspectRatioImageView_ratioHeight = R.styleable.AspectRatioImageView_ratioHeight;
    public static final int AspectRatioImageView_ratioWidth = R.styleable.AspectRatioImageView_ratioWidth;
    public static final int[] BadgeView = R.styleable.BadgeView;
    public static final int BadgeView_backgroundColor = R.styleable.BadgeView_backgroundColor;
    public static final int BadgeView_cornerRadius = R.styleable.BadgeView_cornerRadius;
    public static final int BadgeView_textColor = R.styleable.BadgeView_textColor;
    public static final int[] CarouselProgressBar = R.styleable.CarouselProgressBar;
    public static final int CarouselProgressBar_hideWhenEmpty = R.styleable.CarouselProgressBar_hideWhenEmpty;
    public static final int CarouselProgressBar_indicatorOffset = R.styleable.CarouselProgressBar_indicatorOffset;
    public static final int CarouselProgressBar_indicatorPadding = R.styleable.CarouselProgressBar_indicatorPadding;
    public static final int CarouselProgressBar_indicatorSize = R.styleable.CarouselProgressBar_indicatorSize;
    public static final int[] CatalogGridRecycleView = R.styleable.CatalogGridRecycleView;
    public static final int CatalogGridRecycleView_horizontalPaddingBottomScrolledPixelSize = R.styleable.CatalogGridRecycleView_horizontalPaddingBottomScrolledPixelSize;
    public static final int CatalogGridRecycleView_horizontalPaddingTopScrolledPixelSize = R.styleable.CatalogGridRecycleView_horizontalPaddingTopScrolledPixelSize;
    public static final int[] CatalogGridView = R.styleable.CatalogGridView;
    public static final int CatalogGridView_horizontalFocusEnabled = R.styleable.CatalogGridView_horizontalFocusEnabled;
    /**
     * Even a styleable with one attribute needs its array field, because obtainStyledAttributes
     * takes the array, not the index.
     */
    public static final int[] CoreVerticalGridView = R.styleable.CoreVerticalGridView;
    public static final int CoreVerticalGridView_shrinkToContent = R.styleable.CoreVerticalGridView_shrinkToContent;
    public static final int[] ExtendedButton = R.styleable.ExtendedButton;
    public static final int ExtendedButton_expandOnFocus = R.styleable.ExtendedButton_expandOnFocus;
    public static final int[] FirstFocusAwareConstraintLayout = R.styleable.FirstFocusAwareConstraintLayout;
    public static final int FirstFocusAwareConstraintLayout_firstFocusId = R.styleable.FirstFocusAwareConstraintLayout_firstFocusId;
    public static final int FirstFocusAwareConstraintLayout_secondFocusId = R.styleable.FirstFocusAwareConstraintLayout_secondFocusId;
    public static final int[] NLineHorizontalGridView = R.styleable.NLineHorizontalGridView;
    public static final int NLineHorizontalGridView_numRows = R.styleable.NLineHorizontalGridView_numRows;
    public static final int[] ShimmerImageView = R.styleable.ShimmerImageView;
    public static final int ShimmerImageView_angle = R.styleable.ShimmerImageView_angle;
    public static final int ShimmerImageView_duration = R.styleable.ShimmerImageView_duration;
    public static final int ShimmerImageView_endColor = R.styleable.ShimmerImageView_endColor;
    public static final int ShimmerImageView_startColor = R.styleable.ShimmerImageView_startColor;
    public static final int ShimmerImageView_style = R.styleable.ShimmerImageView_style;
    public static final int[] ViewPagerContainer = R.styleable.ViewPagerContainer;
    public static final int ViewPagerContainer_tabMode = R.styleable.ViewPagerContainer_tabMode;
    /**
     * These two break the Type_attr naming pattern, yet they are still R.styleable.GridSectionView
     * and its index. GridSectionView's horizontalFocusEnabled index is separate from
     * CatalogGridView_horizontalFocusEnabled even though the attribute name matches, so each must
     * be paired with its own array.
     */
    public static final int[] gridSectionViewAttrs = R.styleable.GridSectionView;
    public static final int gridSectionViewHorizontalFocusEnabled = R.styleable.GridSectionView_horizontalFocusEnabled;
}
