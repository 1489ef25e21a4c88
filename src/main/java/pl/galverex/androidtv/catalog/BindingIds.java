/*
 * BR ids written as literals, so they must be kept equal to the generated BR by hand. _all, 0,
 * stands for every property.
 */
package pl.galverex.androidtv.catalog;

/**
 * Data-binding variable ids (BR) of the catalog bindings; the same numbers as app.ids.ActionIds.
 */
public abstract class BindingIds {
    public static final int _all = 0;
    public static final int item = 10;
    public static final int text = 22;
    public static final int visible = 23;
}
