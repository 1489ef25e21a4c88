/*
 * Identifies a custom badge by its numeric id, key and name.
 */
package app.menu

data class CustomBadge(val id: Int, val key: String, val name: String)
