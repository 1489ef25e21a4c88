/*
 * Holds a single compile-time int constant in an abstract holder class.
 */
package app.ids;

public abstract class BaseIds {

    public static final int baseId = 2131296267;
}
