/*
 * Holds one text appearance, the live card's, as a static int.
 */
package ids;

/**
 * Text appearance styles.
 */
public abstract class TextStyleResources {
    public static final int textAppearance = R.style.TextAppearance_App_LiveCard;
}
