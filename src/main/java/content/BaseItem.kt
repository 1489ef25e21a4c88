/*
 * Abstract catalog item with id, type and title; payload is readable anywhere but set only inside
 * this class hierarchy.
 */
package content

import app.catalog.models.CatalogItemType

abstract class BaseItem {
    open var payload: Any? = null
        protected set

    abstract val id: Int
    abstract val type: CatalogItemType
    abstract val title: String

    companion object
}
