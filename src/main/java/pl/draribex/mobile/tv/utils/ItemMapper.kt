/*
 * Sorts menu items by orderNumber and maps each one to a button whose id is its sorted position,
 * with a translated name and the deeplink as data.
 */
package pl.draribex.mobile.tv.utils

import app.menu.SubMenuItem
import buttons.ButtonViewModel
import pl.galverex.android.i18n.I18nManager

object ItemMapper {

    fun toSortedItems(list: List<SubMenuItem>): List<ButtonViewModel> {
        return list.sortedWith(ItemComparator()).mapIndexed { index, item ->
            ButtonViewModel(id = index, text = I18nManager.translate(item.name), data = item.deeplink)
        }
    }
}
