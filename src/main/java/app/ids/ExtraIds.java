package app.ids;

public abstract class ExtraIds {

    /**
     * These four values increase but are spaced unevenly, at gaps of 72, 7 and 30 (2131492939 -
     * 2131492867 = 72). Being compile-time constants, they are inlined into callers, so any change
     * needs those callers rebuilt.
     */
    public static final int firstId = 2131492867;
    public static final int secondId = 2131492939;
    public static final int thirdId = 2131492946;
    public static final int fourthId = 2131492976;

    // Symbolic ids that the code uses by name; they point at R.
    public static final int autoHideDelay = R.integer.auto_hide_delay;
    public static final int menuItemSpacing = R.integer.menu_item_spacing;
}
