package app.menu

/**
 * Class holding application menu configuration.
 * @param menuItems items that are forming the application menu
 * @param isNetworkAvailable is network currently available
 */
data class MenuConfig(
    val menuItems: List<MenuItem>,
    val isNetworkAvailable: Boolean,
)
