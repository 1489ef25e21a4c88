/*
 * Supplies the spacing entries of a menu for a given item count and login state, and the index
 * selected by default.
 */
package pl.draribex.mobile.tv.ui.gui.menu;

import java.util.List;

import pl.draribex.mobile.tv.ui.gui.core.menu.PositionalSpacingDecoration;

public interface MenuProvider {
    List<PositionalSpacingDecoration.PositionalSpacing> buildItems(boolean isLoggedIn, int itemsCount);

    int getDefaultIndex();
}
