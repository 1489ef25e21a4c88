/*
 * Exposes the label text appearance style id as a constant.
 */
package app.ids;

/**
 * Text appearance styles.
 */
public abstract class TextAppearanceResources {
    public static final int label = R.style.TextAppearance_App_Label;
}
