/*
 * Pairs two styleable arrays with attribute indexes whose field names drop the owner prefix, so
 * the owner shows only on the right-hand side.
 */
package ids;

/**
 * Styleables and their attribute indexes.
 */
public abstract class StyleableIds {
    public static final int[] CarouselProgressBar = R.styleable.CarouselProgressBar;
    public static final int[] GridSectionView = R.styleable.GridSectionView;
    /**
     * Index into GridSectionView's TypedArray; the four below index into CarouselProgressBar's.
     */
    public static final int allowHorizontalFocus = R.styleable.GridSectionView_allowHorizontalFocus;
    public static final int barHeight = R.styleable.CarouselProgressBar_barHeight;
    public static final int barSpacing = R.styleable.CarouselProgressBar_barSpacing;
    public static final int barWidth = R.styleable.CarouselProgressBar_barWidth;
    public static final int hideWhenEmpty = R.styleable.CarouselProgressBar_hideWhenEmpty;
}
