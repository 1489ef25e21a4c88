/*
 * Turns the subscriber's availability entries into AvailableItem values, each with a product id
 * and the end of its availability. Entries without a product id yield null, and the list method
 * below drops them.
 */
package pl.draribex.mobile.data.source.ixdador.converter

import app.menu.AvailableItem
import pl.draribex.mobile.data.source.ixdador.service.pojo.AvailableItemPojo

/**
 * Products the subscriber may watch, with the end of that right (null: no end).
 */
object AvailableItemConverter : Converter<AvailableItemPojo, AvailableItem?, Nothing> {

    /**
     * An entry without a product id names no product: it maps to null.
     */
    override fun pojoToDomain(pojoModel: AvailableItemPojo): AvailableItem? =
        pojoModel.productId?.let { AvailableItem(id = it, till = pojoModel.availableTill) }

    /**
     * The inherited pojoListToDomainList keeps these nulls, but mapNotNull drops them. For
     * example, three entries of which one lacks a product id give two items, in their original
     * order.
     */
    fun pojoListToDomainListFilterNotNull(pojoList: List<AvailableItemPojo>): List<AvailableItem> =
        pojoList.mapNotNull { pojoToDomain(it) }
}
