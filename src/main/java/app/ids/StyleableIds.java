/*
 * Exposes the AutoPlayButton styleable array and its icon attribute index as constants.
 */
package app.ids;

/**
 * Styleables and their attribute indexes.
 */
public abstract class StyleableIds {
    public static final int[] attrs = R.styleable.AutoPlayButton;
    public static final int iconIndex = R.styleable.AutoPlayButton_icon;
}
