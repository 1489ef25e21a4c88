package pl.draribex.mobile.tv.ui.gui.core.menu;

import app.menu.Deeplink;

/**
 * An entry in the menu with an id, title, icon and click behaviour.
 */
public interface MenuItem {
    MenuClickBehavior getClickBehavior();

    int getId();

    Deeplink getIcon();

    String getTitle();
}
