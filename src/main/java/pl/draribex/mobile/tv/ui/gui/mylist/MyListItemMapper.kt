/*
 * Turns the my-list submenu entries into buttons. Entries are first sorted by orderNumber, and
 * each one's index in that sorted order becomes both the button id and the MyListItem id. Each
 * button also gets a translated label and carries the entry's deeplink as data.
 */
package pl.draribex.mobile.tv.ui.gui.mylist

import buttons.ButtonViewModel
import app.menu.SubMenuItem
import pl.galverex.android.i18n.I18nManager

object MyListItemMapper {

    fun mapItems(list: List<SubMenuItem>): List<ButtonViewModel> {
        return list
            .sortedWith(ItemOrderComparator())
            .mapIndexed { id, item ->
                ButtonViewModel(
                    id = id,
                    text = I18nManager.translate(item.name),
                    data = toMyListItem(id, item)
                )
            }
    }

    private fun toMyListItem(id: Int, item: SubMenuItem): MyListItem {
        return MyListItem(
            itemId = id,
            type = item.deeplink,
        )
    }

    class ItemOrderComparator : Comparator<SubMenuItem> {
        override fun compare(o1: SubMenuItem, o2: SubMenuItem): Int {
            return compareValues(o1.orderNumber, o2.orderNumber)
        }
    }
}
