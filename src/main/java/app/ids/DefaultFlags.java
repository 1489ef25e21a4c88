/*
 * Holds one shared Boolean constant, autoboxed from the literal false.
 */
package app.ids;

public abstract class DefaultFlags {

    public static final Boolean defaultFlag = false;
}
