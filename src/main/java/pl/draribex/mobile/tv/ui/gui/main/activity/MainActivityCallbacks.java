/*
 * Single callback used to ask the main activity to refresh.
 */
package pl.draribex.mobile.tv.ui.gui.main.activity;

public interface MainActivityCallbacks {
    void refresh();
}
