/*
 * Holds one int constant, focusColorRes, inlined by the compiler at each use.
 */
package pl.galverex.androidtv.catalog;

public abstract class CatalogColorIds {
    public static final int focusColorRes = 2131100597;
}
