/*
 * These are theme attribute ids, not colours. Each must be resolved against a themed context, as
 * LiveModifiers does with MaterialColors.getColor, before it yields a colour or style.
 */
package pl.galverex.androidtv.catalog;

/**
 * Theme attributes that hold colours and text appearances.
 */
public abstract class ColorIds {
    public static final int badgeTextAppearance = R.attr.badgeTextAppearance;
    public static final int defaultBadgeTextColor = R.attr.defaultBadgeTextColor;
    public static final int defaultTint = R.attr.defaultTint;
    public static final int metaColor = R.attr.metaColor;
    /**
     * onSurface and surfaceContainerHighest are short names for colorOnSurface and
     * colorSurfaceContainerHighest.
     */
    public static final int onSurface = R.attr.colorOnSurface;
    public static final int placeholder_tint = R.attr.placeholder_tint;
    public static final int shimmerColor = R.attr.shimmerColor;
    public static final int surfaceContainerHighest = R.attr.colorSurfaceContainerHighest;
    public static final int textAppearanceMedium = R.attr.textAppearanceMedium;
}
