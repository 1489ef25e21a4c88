/*
 * Describes one settings entry by its type, with Int title and icon.
 */
package app.menu

data class SettingsItem(
    val id: Int,
    val type: SettingsItemType,
    val title: Int,
    val icon: Int,
    val link: String,
    val content: String
)
