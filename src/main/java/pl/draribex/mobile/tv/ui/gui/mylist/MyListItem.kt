/*
 * Holds a list row's position and the deeplink it opens; two items are equal only when both fields
 * match, and hashing uses the same two fields.
 */
package pl.draribex.mobile.tv.ui.gui.mylist

import app.menu.Deeplink

class MyListItem(
    private val itemId: Int,
    val type: Deeplink,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyListItem) return false

        if (itemId != other.itemId) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId
        // Mixes the fields with multiplier 31, so id 2 contributes 62 before the deeplink's hash
        // is added.
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyListItem(id=$itemId, type=$type)"
    }
}
