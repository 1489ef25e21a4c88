/*
 * Four menu states. isAnimating is true only for the two transitional ones.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu;

public enum MenuState {
    EXPANDING,
    EXPANDED,
    COLLAPSING,
    COLLAPSED;

    public final boolean isAnimating() {
        return this == EXPANDING || this == COLLAPSING;
    }
}
