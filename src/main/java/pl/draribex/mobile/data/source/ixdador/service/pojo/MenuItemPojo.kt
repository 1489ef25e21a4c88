/*
 * Carries one menu entry from the service; every field is nullable and starts as null, and entries
 * nest sub-entries through the submenu list.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

/**
 * Equality and hashing follow these mutable fields, so changing one alters the hash.
 */
data class MenuItemPojo(
    internal var orderNumber: Int? = null,
    internal var displayType: MenuItemDisplayTypePojo? = null,
    internal var excludedFromPlatforms: String? = null,
    internal var name: String? = null,
    internal var url: String? = null,
    internal var iconUrl: String? = null,
    internal var isLoginRequired: Boolean? = null,
    internal var isLogoutRequired: Boolean? = null,
    internal var isOnlineModeRequired: Boolean? = null,
    internal var isOfflineModeRequired: Boolean? = null,
    internal var isStbRequired: Boolean? = null,
    internal var subMenu: List<SubMenuItemPojo>? = null,
    internal var visibleIfCollapsed: Boolean? = null
)
