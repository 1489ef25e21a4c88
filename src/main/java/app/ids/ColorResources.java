/*
 * Attribute ids, not values: resolve each through the current theme, for example with
 * Theme.resolveAttribute or obtainStyledAttributes, so the same id can yield different colours
 * under different themes.
 */
package app.ids;

/**
 * Theme attributes that hold colours and text appearances.
 */
public abstract class ColorResources {
    public static final int backgroundColor = R.attr.backgroundColor;
    public static final int colorAccent = R.attr.colorAccent;
    public static final int descriptionBackground = R.attr.descriptionBackground;
    public static final int secondaryTextColor = R.attr.secondaryTextColor;
    public static final int shimmerSolidColor = R.attr.shimmerSolidColor;
    public static final int textAppearance = R.attr.textAppearance;
    public static final int textColor = R.attr.textColor;
}
