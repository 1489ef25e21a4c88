/*
 * Profile menu entry that mirrors the plain menu entry but also carries an avatar color string,
 * and serves the MenuItem interface from its constructor values.
 */
package pl.draribex.mobile.tv.ui.gui.core.menu

import app.menu.Deeplink

data class ProfileMenuItemUiModel(
    override val id: Int,
    val label: String,
    val iconUrl: String,
    val deeplink: Deeplink,
    override val clickBehavior: MenuClickBehavior,
    val avatarColor: String,
    private val visibleIfCollapsed: Boolean
) : MenuItem {
    override val title: String
        get() = label
    override val icon: Deeplink
        get() = deeplink
    override val isVisibleIfCollapsed: Boolean
        get() = visibleIfCollapsed
}
