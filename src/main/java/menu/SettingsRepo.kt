package menu

/**
 * Settings screen data; no caller asks it for anything yet, so it declares no members.
 */
interface SettingsRepo : LanguageMarker
