/*
 * Menu entry contract: click behaviour, id, icon deeplink, title, and visibility while the menu is
 * collapsed.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import app.menu.Deeplink

/**
 * An entry in the menu with an id, title, icon and click behaviour.
 */
interface MenuItem {
    val clickBehavior: MenuClickBehavior

    val id: Int

    val icon: Deeplink

    val title: String

    val isVisibleIfCollapsed: Boolean
}
