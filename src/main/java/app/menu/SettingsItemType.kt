package app.menu

/**
 * The kind of a settings entry (SettingsItem.type); no caller names one yet.
 */
enum class SettingsItemType
