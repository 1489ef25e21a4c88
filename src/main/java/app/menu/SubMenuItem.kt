/*
 * A submenu entry holding its order number, its name and its deeplink.
 */
package app.menu

data class SubMenuItem(val orderNumber: Int, val name: String, val deeplink: Deeplink)
