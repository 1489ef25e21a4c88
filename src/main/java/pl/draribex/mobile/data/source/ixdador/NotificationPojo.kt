/*
 * Mutable holder pairing a nullable id with a nullable IxdaDor item.
 */
package pl.draribex.mobile.data.source.ixdador

import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

class NotificationPojo {

    var id: Int? = null
    var item: IxdaDorItemPojo? = null

}
