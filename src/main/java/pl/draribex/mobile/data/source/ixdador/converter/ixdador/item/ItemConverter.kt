/*
 * Maps an ItemPojo to a menu Item that holds only an id and a type, and the type comes from the
 * toType extension on the POJO's type.
 */
package pl.draribex.mobile.data.source.ixdador.converter.ixdador.item

import app.menu.Item
import pl.draribex.mobile.data.source.ixdador.converter.Converter
import pl.draribex.mobile.data.source.ixdador.service.pojo.ItemPojo

object ItemConverter : Converter<ItemPojo, Item, Nothing> {

    // Missing id falls back to -123
    override fun pojoToDomain(pojoModel: ItemPojo) = Item(
        id = pojoModel.id ?: -123,
        type = pojoModel.type.toType()
    )
}
