/*
 * Mutable payment holder whose fields start as null and can be set one by one after construction.
 */
package pl.draribex.mobile.data.source.ixdador.service.pojo.payment

import pl.draribex.mobile.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

import time.Timestamp

class PaymentPojo {
    var channel: String? = null
    var createdAt: Timestamp? = null
    var id: Long? = null
    var price: Int? = null
    var product: IxdaDorItemPojo? = null
    var since: Timestamp? = null
    var status: String? = null
    var till: Timestamp? = null
    /**
     * Starts as false rather than null, though it can still be set to null.
     */
    var active: Boolean? = false
}
