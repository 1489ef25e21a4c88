package pl.draribex.mobile.tv.ui.gui.menu;

import java.util.List;

/**
 * Supplies the menu spacing list and the starting index.
 */
public interface MenuProvider {
    List buildItems(boolean isLoggedIn, int itemsCount);

    int getDefaultIndex();
}
