/*
 * Plain menu entry that serves the MenuItem interface from its own constructor values, with label
 * returned as the title and the collapsed-visibility flag kept private.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import app.menu.Deeplink

data class MenuItemUiModel(
    override val id: Int,
    val label: String,
    val iconUrl: String,
    val deeplink: Deeplink,
    override val clickBehavior: MenuClickBehavior,
    private val visibleIfCollapsed: Boolean
) : MenuItem {
    override val title: String
        get() = label
    override val icon: Deeplink
        get() = deeplink
    override val isVisibleIfCollapsed: Boolean
        get() = visibleIfCollapsed
}
