/*
 * Holds three int constants for labels, each inlined by the compiler wherever it is read.
 */
package pl.galverex.androidtv.catalog;

public abstract class CatalogStringIds {
    public static final int primaryLabelRes = 2132017603;
    public static final int secondaryLabelRes = 2132017599;
    public static final int tertiaryLabelRes = 2132017645;
}
