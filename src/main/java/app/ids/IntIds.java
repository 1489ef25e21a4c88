/*
 * Holds two compile-time int constants in an abstract holder class.
 */
package app.ids;

public abstract class IntIds {

    public static final int firstId = 2131034115;
    public static final int secondId = 2131034116;
}
