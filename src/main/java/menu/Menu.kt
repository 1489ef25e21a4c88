/*
 * Immutable pairing of a ProfileMode with its MenuItem list; EMPTY uses ProfileMode.EMPTY and no
 * items.
 */
package menu

import app.menu.MenuItem
import pl.draribex.mobile.domain.interactor.ixdador.ProfileMode

data class Menu constructor(
    val menuType: ProfileMode,
    val menuItems: List<MenuItem>
) {
    companion object {
        val EMPTY: Menu = Menu(ProfileMode.EMPTY, emptyList())
    }
}
