/*
 * Returns a new DefaultMenuProvider on every call.
 */
package pl.draribex.mobile.tv.ui.gui.menu;

public final class MenuProviderFactory {
    public final MenuProvider createMenuProvider() {
        return new DefaultMenuProvider();
    }
}
