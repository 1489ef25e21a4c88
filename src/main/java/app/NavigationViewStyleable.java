/*
 * Re-exports the menu view's styleable array and two of its attribute indexes under NavigationView
 * names, so code that reads a TypedArray can index it with them.
 */
package app;

/**
 * Styleable of MenuNavigationView and its attribute indexes.
 */
public abstract class NavigationViewStyleable {
    public static final int[] NavigationView = R.styleable.MenuNavigationView;
    public static final int NavigationView_contentBackground = R.styleable.MenuNavigationView_contentBackground;
    public static final int NavigationView_menuBackground = R.styleable.MenuNavigationView_menuBackground;
}
