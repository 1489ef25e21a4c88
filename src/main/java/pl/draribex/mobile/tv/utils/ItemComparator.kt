/*
 * Orders SubMenuItem values by ascending orderNumber for sorting menus.
 */
package pl.draribex.mobile.tv.utils

import app.menu.SubMenuItem

class ItemComparator : Comparator<SubMenuItem> {
    override fun compare(o1: SubMenuItem?, o2: SubMenuItem?): Int {
        return compareValues(o1!!.orderNumber, o2!!.orderNumber)
    }
}
