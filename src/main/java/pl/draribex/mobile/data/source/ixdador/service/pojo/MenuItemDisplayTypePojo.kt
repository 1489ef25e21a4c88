/*
 * Read from menu item JSON. MainMenuRepoImpl uses NOT_KNOWN when the field is absent.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

/**
 * How a menu entry is drawn: as text, as an icon, or both; unknown names read as NOT_KNOWN.
 */
enum class MenuItemDisplayTypePojo {
    TEXT,
    ICON,
    ICON_AND_TEXT,
    NOT_KNOWN
}
