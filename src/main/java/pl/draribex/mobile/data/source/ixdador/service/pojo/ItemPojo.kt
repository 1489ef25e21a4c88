/*
 * Item id with its type.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo

import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemTypePojo

class ItemPojo {
    var id: Int? = null

    /**
     * Defaults to NOT_DEFINED, so type is never null even when unset.
     */
    var type : IxdaDorItemTypePojo = IxdaDorItemTypePojo.NOT_DEFINED
}
