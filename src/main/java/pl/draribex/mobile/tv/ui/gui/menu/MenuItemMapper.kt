/*
 * Turns domain menu items into UI menu models, choosing the model by the item's deeplink. Profile
 * entries become profile items that carry the current or kids profile's name, avatar and colour.
 * All other entries become plain items with a translated label. Both kinds use the order number as
 * their id and share the same click-behaviour rule.
 */
package pl.draribex.mobile.tv.ui.gui.menu

import app.menu.Deeplink
import app.menu.MenuItem
import app.menu.Profile
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuItem as BaseMenuItemUiModel
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuClickBehavior
import pl.draribex.mobile.tv.ui.gui.core.menu.MenuItemUiModel
import pl.draribex.mobile.tv.ui.gui.core.menu.ProfileMenuItemUiModel
import pl.galverex.android.i18n.I18nManager

object MenuItemMapper {

    private fun toMenuItem(menuItem: MenuItem): BaseMenuItemUiModel {
        return MenuItemUiModel(
            id = menuItem.orderNumber,
            label = I18nManager.translate(menuItem.name),
            iconUrl = menuItem.iconUrl ?: "",
            deeplink = menuItem.deeplink,
            clickBehavior = resolveItemFlags(menuItem),
            visibleIfCollapsed = menuItem.visibleIfCollapsed
        )
    }

    /**
     * The label is the profile's own name and is not translated. A missing avatar gives an empty
     * icon url.
     */
    private fun toProfileItem(menuItem: MenuItem, profile: Profile): BaseMenuItemUiModel = ProfileMenuItemUiModel(
        id = menuItem.orderNumber,
        label = profile.name,
        iconUrl = profile.avatar?.url ?: "",
        deeplink = menuItem.deeplink,
        clickBehavior = resolveItemFlags(menuItem),
        avatarColor = profile.color,
        visibleIfCollapsed = menuItem.visibleIfCollapsed
    )

    /**
     * Search, logout, login, close-app and detail deeplinks neither close the menu nor become the
     * selected item. Every other deeplink does both.
     */
    private fun resolveItemFlags(menuItem: MenuItem) = when (menuItem.deeplink) {
        is Deeplink.SearchDeeplink, is Deeplink.LogoutDeeplink, is Deeplink.LoginDeeplink,
        is Deeplink.CloseAppDeeplink, is Deeplink.DetailDeeplink -> {
            MenuClickBehavior(/* closeMenu = */ false, /* selectItem = */ false)
        }
        else -> MenuClickBehavior(/* closeMenu = */ true, /* selectItem = */ true)
    }

    fun mapItem(
        item: MenuItem,
        profile: Profile,
        kidsProfile: Profile
    ) = when (item.deeplink) {
        is Deeplink.ProfilesDeeplink -> toProfileItem(item, profile)
        is Deeplink.KidsProfileDeeplink -> toProfileItem(item, kidsProfile)
        else -> toMenuItem(item)
    }
}
