/*
 * Offers the ShimmerImageView attribute array and the index of each of its five attributes as
 * static ints.
 */
package ids;

/**
 * Styleable of ShimmerImageView and its attribute indexes.
 */
public abstract class ShimmerStyleable {
    /**
     * Pass this array when obtaining styled attributes; the index constants below point into the
     * resulting TypedArray.
     */
    public static final int[] ShimmerImageView = R.styleable.ShimmerImageView;
    public static final int ShimmerImageView_angle = R.styleable.ShimmerImageView_angle;
    public static final int ShimmerImageView_baseColor = R.styleable.ShimmerImageView_baseColor;
    public static final int ShimmerImageView_duration = R.styleable.ShimmerImageView_duration;
    public static final int ShimmerImageView_highlightColor = R.styleable.ShimmerImageView_highlightColor;
    public static final int ShimmerImageView_style = R.styleable.ShimmerImageView_style;
}
