/*
 * Holds the R id of the background colour; resolve it before use.
 */
package resources;

/**
 * Colour resources.
 */
public abstract class Colors {
    public static final int background = R.color.background;
}
