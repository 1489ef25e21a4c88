package app.menu

import pl.draribex.mobile.data.source.ixdador.service.pojo.MenuItemDisplayTypePojo

/**
 * Class holding an application menu item.
 *
 * @property orderNumber position in menu
 * @property displayType visual representation of the menu item
 * @property name menu item name
 * @property deeplink Deeplink of this item.
 * @property iconUrl item icon url
 * @property subMenuItem Sub menu items.
 * @property excludedFromPlatforms Platforms in which item should not be visible.
 */
data class MenuItem(
    val orderNumber: Int,
    val displayType: MenuItemDisplayTypePojo,
    val name: String,
    val deeplink: Deeplink,
    val iconUrl: String?,
    val subMenuItem: List<SubMenuItem> = emptyList(),
    val excludedFromPlatforms: List<String> = emptyList(),
    val visibleIfCollapsed: Boolean = true,
    val isRemoteItem: Boolean,
    /**
     * Requires offline mode; cannot be combined with [isOnlineModeRequired]
     */
    val isOfflineModeRequired: Boolean = false,
    /**
     * Requires online mode; cannot be combined with [isOfflineModeRequired]
     */
    val isOnlineModeRequired: Boolean = false,
    /**
     * Cannot be combined with [isLogoutRequired]
     */
    val isLoginRequired: Boolean = false,
    /**
     * Cannot be combined with [isLoginRequired]
     */
    val isLogoutRequired: Boolean = false,
    val isStbRequired: Boolean = false
 )
{
    /**
     * Checked at construction so that no MenuItem can exist with contradictory requirements;
     * breaking either rule throws IllegalArgumentException from the constructor.
     */
    init {
        // Both flags may be false, meaning the item shows in either mode; only true together is
        // rejected.
        require(!isOfflineModeRequired || !isOnlineModeRequired) { "isOfflineModeRequired and isOnlineModeRequired must not be same time true" }
        // Same rule for the session: an item may need login or logout, or neither, but never both.
        require(!isLoginRequired || !isLogoutRequired) { "isLoginRequired and isLogoutRequired must not be same time true" }
    }
}
