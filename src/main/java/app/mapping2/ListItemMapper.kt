/*
 * Maps submenu entries to ButtonViewModel instances, passing each entry's zero-based list
 * position, its name translated through I18nManager, and its deeplink.
 */
package app.mapping2

import app.menu.SubMenuItem
import buttons.ButtonViewModel
import pl.galverex.android.i18n.I18nManager

object ListItemMapper {

    fun mapItems(list: List<SubMenuItem>): List<ButtonViewModel> {
        return list.mapIndexed { index, settingsItem ->
            ButtonViewModel(
                index,
                I18nManager.translate(settingsItem.name),
                settingsItem.deeplink
            )
        }
    }
}
